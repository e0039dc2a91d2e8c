package rock.paper.scissors;

import android.animation.ObjectAnimator;

public abstract class AnimatorUtils {
    /**
     * Calls ObjectAnimator.setAutoCancel.
     * @param animator The object you are setting AutoCancel. It shouldn't be null.
     * @param cancel This parameter sets whether to use AutoCancel.
     */
    public static void setAutoCancel(ObjectAnimator animator, boolean cancel) {
        // ObjectAnimator.setAutoCancel exists from API 18; a null animator throws
        // NullPointerException.
        animator.setAutoCancel(cancel);
    }
}
