package rock.paper.scissors;

import java.util.ArrayList;

/** A weekday ("monday" .. "sunday") on which minors may play, less its skipped days (epoch seconds of the day start). */
public final class WeekdayRule {
    public final String day;
    public final ArrayList<Long> skippedDays;

    public WeekdayRule(String day, ArrayList<Long> skippedDays) {
        this.day = day;
        // The list is kept as given, not copied, so later changes to it show here.
        this.skippedDays = skippedDays;
    }
}
