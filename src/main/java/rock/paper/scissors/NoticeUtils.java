/*
 * Static helpers that complete or fail CompletableFutures, read or compare LocaleLists, and build
 * compact-mode HTML Spanned notices with phrases coloured #1383EB.
 */
package rock.paper.scissors;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public abstract class NoticeUtils {

    public static void failFuture(CompletableFuture future, Throwable cause) {
        future.completeExceptionally(cause);
    }

    /**
     * Tells a user of a minor account that play is blocked in the current time slot. It differs
     * from playableTimeNotice only in its second highlighted phrase.
     */
    public static Spanned minorRestrictionNotice() {
        return Html.fromHtml("你当前为<font color=\"#1383EB\">未成年账号</font>，已被纳入防沉迷系统。根据国家相关规定，网络游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供60分钟网络游戏服务。当前时间段<font color=\"#1383EB\">无法游玩</font>，请合理安排时间", Html.FROM_HTML_MODE_COMPACT);
    }

    public static void completeFuture(CompletableFuture future, Object result) {
        future.complete(result);
    }

    public static Spanned playableTimeNotice() {
        return Html.fromHtml("你当前为<font color=\"#1383EB\">未成年账号</font>，已被纳入防沉迷系统。根据国家相关规定，网络游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供60分钟网络游戏服务。当前时间段<font color=\"#1383EB\">可进行游玩</font>，请合理安排时间", Html.FROM_HTML_MODE_COMPACT);
    }

    public static void failFutureWithCause(CompletableFuture future, SdkError cause) {
        future.completeExceptionally(cause);
    }

    /**
     * Says real-name verification is still pending and must pass before entering the game.
     */
    public static Spanned realNameVerifyingNotice() {
        return Html.fromHtml("当前您的实名信息审核处于<font color=\"#1383EB\">“认证中“</font>，根据相关政策要求，需通过认证才可进入游戏", Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * Index 0 is the list's most preferred locale.
     */
    public static Locale getFirstLocale(LocaleList locales) {
        return locales.get(0);
    }

    /**
     * Runs as right.equals(left), so right must be non-null while left may be any object.
     */
    public static boolean localeListEquals(Object left, LocaleList right) {
        return right.equals(left);
    }
}
