package net.torlenix.hd3.dat;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.vrs;

public class PlyCrd {
	
	/*
	
	This datatype is used for the playable cards of each player.
	
	Includes render-specific variables (animation timing, positions).
	
	*/
	
	//rendering data
	public double BaseTimer;
	public double AttAnim;
	public double AttYoff;	
	public double AbilGlow;
	public int GlowOffset;
	public double AnimTimer;
	public double AnimAlpha;
	public boolean Entering;
	public boolean Dying;
	public int ExitType;
	public int PreX; //pre-animation position (original)
	public int PreY;
	public int CrrX; //current offset position
	public int CrrY;
	public int TgtX; //animation target position
	public int TgtY;
	public int SrcX; //animation start position
	public int SrcY;
	public int AttPreX; //when attacking, holds original X position
	public int AttPreY;
	public int Arace; //affil race (#)

	public boolean HasActi; //whether or not card has an activatable ability
	
	public PlyCrd(){
		Clear();
	}
	
	/**
	 * Positions, BaseTimer and the glow and attack offsets are left untouched.
	 */
	public void Clear(){
		AttAnim = 0;
		AttYoff = 0;
		AbilGlow = 0;
		GlowOffset = 0;
		Entering = false;
		Dying = false;
		ExitType = 0;
		AnimTimer = 0;
		AnimAlpha = 1;
		
		Arace = -1;
		HasActi = false;
	}
	
	/**
	 * slot 0-4 is a struct position and 5-11 a ship position, shifted by 5 for the x math.
	 */
	public void InitNewCard(boolean struct, int slot, int rc, int owner){
		//sets up the entry animation for a new card in the given slot
		AttAnim = 0;
		AttYoff = 0;
		AbilGlow = 0;
		Dying = false;
		ExitType = 0;
		
		Entering = true;
		// With a modifier of 1.0 a struct enters in 250 and a ship in 437.5.
		AnimTimer = 250 * Cups.CombatAnimModif;
		if(!struct){ AnimTimer = AnimTimer * 1.75d; }
		// BaseTimer keeps the starting length while AnimTimer counts down.
		BaseTimer = AnimTimer;
		AnimAlpha = 1.0;
		
		// rc 0 gives -1, the same value Clear uses.
		Arace = rc - 1; //rc is 1-based
		
		HasActi = false;
		
		// owner is taken modulo 4, so owner 6 is compared as 2.
		if( owner % 4 == vrs.TopPlr ){ //this card belongs to the top player
			if(struct){
				// Struct slot 2 lands at x 448+2*146=740; ship slot 7 lands at x 302+2*146=594 but
				// starts at x 448+2*97=642.
				TgtX = 448 + (slot * 146);
				TgtY = 18;
			}else{
				TgtX = 302 + ((slot - 5) * 146);
				TgtY = 216;
			}
			
			//source (all to -142y)
			if(struct){
				SrcX = 448 + (slot * 146);
			}else{
				SrcX = 448 + ((slot - 5) * 97);
			}
			SrcY = -142;
		}else{
			if(struct){
				TgtX = 448 + (slot * 146);
				TgtY = 660; 
			}else{
				TgtX = 302 + ((slot - 5) * 146);
				TgtY = 462;
			}
			
			//source (all at +840)
			if(struct){
				SrcX = 448 + (slot * 146);
			}else{
				SrcX = 448 + ((slot - 5) * 97);
			}
			SrcY = 840;	
		}		
		// The card starts drawn at its source position.
		CrrX = SrcX;
		CrrY = SrcY;		
	}
	
	public void CopyFromPly(PlyCrd crd){
		BaseTimer = crd.BaseTimer;
		AttAnim = crd.AttAnim;
		AttYoff = crd.AttYoff;
		AbilGlow = crd.AbilGlow;
		GlowOffset = crd.GlowOffset;
		AnimTimer = crd.AnimTimer;
		AnimAlpha = crd.AnimAlpha;
		Entering = crd.Entering;
		Dying = crd.Dying;
		ExitType = crd.ExitType;
		PreX = crd.PreX;
		PreY = crd.PreY;
		CrrX = crd.CrrX;
		CrrY = crd.CrrY;
		TgtX = crd.TgtX;
		TgtY = crd.TgtY;
		SrcX = crd.SrcX;
		SrcY = crd.SrcY;
		AttPreX = crd.AttPreX;
		AttPreY = crd.AttPreY;
		Arace = crd.Arace;
		HasActi = crd.HasActi;
	}
}
