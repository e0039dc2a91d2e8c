/*
 * Groups a ColorStateList, a Configuration and a theme's hash code so they can serve together as a
 * key.
 */
package rock.paper.scissors;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ResourcesCacheKey {
    public final int themeHash;
    public final ColorStateList colorStateList;
    public final Configuration configuration;

    public ResourcesCacheKey(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;

        int hash = 0;
        // A null theme stores 0, which matches any theme whose hashCode is 0.
        if (theme != null) hash = theme.hashCode();

        this.themeHash = hash;
    }
}
