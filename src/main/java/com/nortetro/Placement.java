/*
 * Source-only string constants naming the placements, each of which has its ads requested and
 * cached separately. HouseAdInventory.placement accepts them through this annotation.
 */
package com.nortetro;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Placement {

    String HOME = "home";

    String FLOATING = "floating";

    String BACK = "back";

    String RESULT = "result";

    String FAMILY = "fam";

    String SOCIAL_WIDGET = "social_widget";

    String MC = "mc";

    String NC = "nc";

    String AI = "ai";
}
