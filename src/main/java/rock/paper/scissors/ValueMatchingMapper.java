/*
 * Ignores its argument and compares sourceChunk's current value with expected by reference (==,
 * not equals): the same object yields null, anything else yields EmptyResult.INSTANCE.
 */
package rock.paper.scissors;

public final class ValueMatchingMapper extends AbstractMapper
{
  public final Object expected;
  public final Chunk  sourceChunk;

  public ValueMatchingMapper(Source next, Chunk sourceChunk, Object expected)
  {
    super(next);
    this.sourceChunk = sourceChunk;
    this.expected = expected;
  }

  @Override
  public final MapResult map(Object value)
  {
    if(sourceChunk.getValue() == expected)
    {
      return null;
    }
    return EmptyResult.INSTANCE;
  }
}
