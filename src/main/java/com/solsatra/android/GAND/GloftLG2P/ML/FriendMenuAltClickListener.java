package com.solsatra.android.GAND.GloftLG2P.ML;

/**
 * Interact menu of a friend: its items compare scores as GLiveItemClickListener's do.
 */
class FriendMenuAltClickListener extends GLiveItemClickListener {
	FriendMenuAltClickListener(InteractTouchListener p_owner) {
		super(p_owner);
	}
}
