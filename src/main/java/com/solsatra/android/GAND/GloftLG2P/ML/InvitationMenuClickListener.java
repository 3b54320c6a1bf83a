/*
 * Inherits every behaviour of GLiveItemClickListener; it defines only the constructor, which
 * passes the owner up.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

/**
 * Interact menu of a player with an invitation: its items compare scores as
 * GLiveItemClickListener's do.
 */
class InvitationMenuClickListener extends GLiveItemClickListener {
	InvitationMenuClickListener(InteractTouchListener p_owner) {
		super(p_owner);
	}
}
