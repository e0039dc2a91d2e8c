/*
 * Parses the play-time config from JSON. fromJson reads the nested rules object, builds one
 * WeekdayRule per weekdays entry, and turns the second arrays into lists of longs. The rules
 * object, startTime and endTime are required. weekdays, extraDays and skippedDays may be absent,
 * and each then gives an empty list.
 */
package rock.paper.scissors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The play-time window for minors: startTime and endTime as "HH:mm", and the days it holds on.
 * JSON: {"startTime":"20:00","endTime":"21:00","rules":{"extraDays":[seconds, ...],
 * "weekdays":[{"day":"friday","skippedDays":[seconds, ...]}, ...]}}
 */
public final class HealthyTimeConfig {
    public final String startTime;
    public final String endTime;
    public final Rules rules;

    public HealthyTimeConfig(String startTime, String endTime, Rules rules) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.rules = rules;
    }

    public static final class Rules {
        /** Day starts (epoch seconds) on which the window holds whatever the weekday. */
        public final ArrayList<Long> extraDays;
        public final ArrayList<WeekdayRule> weekdays;

        public Rules(ArrayList<Long> extraDays, ArrayList<WeekdayRule> weekdays) {
            this.extraDays = extraDays;
            this.weekdays = weekdays;
        }
    }

    public static HealthyTimeConfig fromJson(JSONObject json) throws JSONException {
        // getJSONObject throws JSONException when rules is missing or not an object, so the whole
        // parse fails.
        JSONObject rules = json.getJSONObject("rules");
        ArrayList<WeekdayRule> weekdays = new ArrayList<>();
        JSONArray days = rules.optJSONArray("weekdays");
        // The null check inside the loop condition turns a missing weekdays array into zero
        // iterations instead of a NullPointerException.
        for (int i = 0; days != null && i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            weekdays.add(new WeekdayRule(day.getString("day"), longs(day.optJSONArray("skippedDays"))));
        }
        // getString throws JSONException when startTime or endTime is missing, so no config is
        // built without both times.
        return new HealthyTimeConfig(json.getString("startTime"), json.getString("endTime"),
                new Rules(longs(rules.optJSONArray("extraDays")), weekdays));
    }

    private static ArrayList<Long> longs(JSONArray array) throws JSONException {
        ArrayList<Long> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // getLong throws when an element cannot be read as a long. For example, [86400,
            // 172800] gives a two-element list in the same order.
            list.add(array.getLong(i));
        }
        return list;
    }
}
