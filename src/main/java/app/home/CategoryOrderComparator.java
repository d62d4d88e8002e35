/*
 * Orders home categories by ascending order value; Kotlin's compareValues ranks a null order
 * before any number.
 */
package app.home;

import com.garreno.persistence.model.HomeCategory;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CategoryOrderComparator implements Comparator {
    @Override
    public int compare(Object categoryObj, Object categoryObj2) {
        HomeCategory category = (HomeCategory) categoryObj;
        HomeCategory category2 = (HomeCategory) categoryObj2;
        Integer orderInt2 = category2.getOrder();
        // Two null orders compare equal.
        return ComparisonsKt.compareValues(category.getOrder(), orderInt2);
    }
}
