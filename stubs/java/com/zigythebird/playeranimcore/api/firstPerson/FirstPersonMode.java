// Stand-in for Player Animation Library's FirstPersonMode.
package com.zigythebird.playeranimcore.api.firstPerson;

public enum FirstPersonMode { NONE, VANILLA, THIRD_PERSON_MODEL, DISABLED }
