// Stand-in for Player Animation Library's PlayState.
package com.zigythebird.playeranimcore.enums;

public enum PlayState { CONTINUE, STOP }
