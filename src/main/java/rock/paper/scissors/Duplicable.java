/*
 * Declares one operation that returns a Duplicable copy of the implementer.
 */
package rock.paper.scissors;

public abstract interface Duplicable
{
  public abstract Duplicable duplicate();
}
