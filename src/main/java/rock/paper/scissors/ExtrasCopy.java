/*
 * Creates a BaseExtras that starts with every entry of another one, and throws if that one is
 * null.
 */
package rock.paper.scissors;

public final class ExtrasCopy extends BaseExtras {
    public ExtrasCopy(BaseExtras initialExtras) {
        KotlinIntrinsics.checkNotNullParameter(initialExtras, "initialExtras");

        map.putAll(initialExtras.map);
    }
}
