// Stand-in for Player Animation Library's IAnimation: an animation layer of a player.
package com.zigythebird.playeranimcore.animation.layered;

public interface IAnimation {}
