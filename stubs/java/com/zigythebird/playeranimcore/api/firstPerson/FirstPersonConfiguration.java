// Stand-in for Player Animation Library's FirstPersonConfiguration: which arms and items show.
package com.zigythebird.playeranimcore.api.firstPerson;

public record FirstPersonConfiguration(boolean showRightArm, boolean showLeftArm, boolean showRightItem, boolean showLeftItem) {}
