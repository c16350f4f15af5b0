/*
 * Ranks strings by position in RequestSettings.priorityOrder: a later index compares greater, and
 * strings absent from the list, at index -1, compare lowest.
 */
package ads;

import java.util.Comparator;
import java.util.List;

import app.adview.RequestSettings;

public final class PriorityComparator implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj2;
        String str2 = (String) obj;
        List list = RequestSettings.priorityOrder;
        return list.indexOf(str2) - list.indexOf(str);
    }
}
