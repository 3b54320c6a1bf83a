/*
 * Adds no behaviour: every item click goes to GLiveItemClickListener.onClick with the owner passed
 * in here.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

/**
 * Interact menu of a friend: its items compare scores as GLiveItemClickListener's do.
 */
class FriendMenuClickListener extends GLiveItemClickListener {
	FriendMenuClickListener(InteractTouchListener p_owner) {
		super(p_owner);
	}
}
