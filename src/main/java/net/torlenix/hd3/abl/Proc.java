package net.torlenix.hd3.abl;

import com.badlogic.gdx.Gdx;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Crd;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class Proc {

	public static void CardActiAbilProc(int p, int slot, int target) {
		
		if (vrs.LogErrors) {
			// With LogErrors set, any Exception is logged with crash code 4 and the app exits;
			// otherwise it propagates to the caller.
			try { _CardActiAbilProc(p,slot,target); }
				catch(Exception e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					Util.LogCrash(4, sw.toString());
					Gdx.app.exit();
				}
		} else {
			_CardActiAbilProc(p,slot,target);
		}
		
	}	
	
	
	
	public static void CardActionAbilProc(int p, int slot, int target) {
		
		if (vrs.LogErrors) {
			try { _CardActionAbilProc(p,slot,target); }
				catch(Exception e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					Util.LogCrash(3, sw.toString());
					Gdx.app.exit();
				}
		} else {
			_CardActionAbilProc(p,slot,target);
		}		
		
	}	
	
	
	
	public static void CardAutoAbilProc(int p, int slot) {
		
		if (vrs.LogErrors) {
			try { _CardAutoAbilProc(p,slot); }
				catch(Exception e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					Util.LogCrash(2, sw.toString());
					Gdx.app.exit();
				}
		} else {
			_CardAutoAbilProc(p,slot);
		}		
		
	}	
	
	
	
	public static void CardEntryAbilProc(int p, int slot) {
		
		if (vrs.LogErrors) {
			try { _CardEntryAbilProc(p,slot); }
				catch(Exception e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					Util.LogCrash(1, sw.toString());			
					Gdx.app.exit();
				}
		} else {
			_CardEntryAbilProc(p,slot);
		}		
		
	}
	
	
	
	public static void CardExitAbilProc(int p, int slot) {
		
		if (vrs.LogErrors) {
			try { _CardExitAbilProc(p,slot); }
				catch(Exception e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					Util.LogCrash(8, sw.toString());
					Gdx.app.exit();
				}
		} else {
			_CardExitAbilProc(p, slot);
		}
		
	}	

	
	
	
	
	
	private static void _CardActiAbilProc(int p, int slot, int target) {
		
		int i=0,j=0;
		
		int c = 0;
		
		// Slots 0-4 map to structures, and higher slots to Ships[slot-5].
		if (slot <= 4) { c = vrs.Plrs[p].Structs[slot]; }
			else { c = vrs.Plrs[p].Ships[slot-5]; }		
		
		// Ability vars
		vrs.tar_Select = -1; // Selected card for effect (hand)
		// Reset so no target from an earlier effect stays set for this one.
		vrs.tar_Active = -1; // Active card for effect
		vrs.tar_Target = -1; // Target card for effect
		
		// Sim level setup
		int simLvl = (int) Math.floor((double)p / 4) - 1;		
		
		// Play counter tracking (outside simulation only)
		if (simLvl < 0) {
			// Counters are stored encoded, so each change decodes, adjusts and re-encodes. The
			// count is spent only in the live game.
			double hp = Msc.RndDecr(vrs.Plrs[p].PlayCtrs[3]);
			hp--;
			vrs.Plrs[p].PlayCtrs[3] = Msc.RndEncr((int)hp);
		}		
		
		// Engineering cost payment
		int cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
		if (cost > 0) {
			// The cost comes from the stock of the card's major race (index MajRace-1).
			AblFnc.EngStockUpdater(p,2,vrs.Plrs[p].DeckMaster[c].MajRace-1,cost);
		}		
		// The card is marked used before the effect runs, and only the first ability in the
		// 2000-2399 range is applied.
		vrs.Plrs[p].DeckMaster[c].HasUsedActi = true;
		vrs.Plrs[p].DeckMaster[c].CanUseActi = false;
		
		// Loop through abilities to process Activation effects
		for (i=0;i<vrs.Plrs[p].DeckMaster[c].AbilCtr;i++) {
			j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilIDs[i]);
			// Activation abilities use IDs 2000-2399; action uses 2400-2799, play 400-799, auto
			// 1200-1599 and exit 1600-1999.
			if (j >= 2000 && j <= 2399) {
				Acti.ActiABs(p, c, slot, target, j, Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilVals[i]));
				break; // only 1 activation
			}
		}
		
	}	
	
	
	
	
	
	private static void _CardActionAbilProc(int p, int slot, int target) {
		
		int i=0,j=0;
		
		int c = vrs.Plrs[p].Hand[slot];
		
		// Ability vars
		vrs.tar_Select = -1; // Selected card for effect (hand)
		vrs.tar_Active = -1; // Active card for effect
		vrs.tar_Target = -1; // Target card for effect	
		
		// Per-race stat tracking for player 0
		if (p == 0) { Stats.AdjustStat(36 + vrs.Plrs[p].DeckMaster[c].MajRace - 1, 1); }		
		
		// Sim level setup
		int simLvl = (int) Math.floor((double)p / 4) - 1;
		
		// Play counter tracking (outside simulation only)
		if (simLvl < 0) {
			double hp = Msc.RndDecr(vrs.Plrs[p].PlayCtrs[2]);
			hp--;
			vrs.Plrs[p].PlayCtrs[2] = Msc.RndEncr((int)hp);
		}	

		// Engineering cost payment
		int cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost);
		// Eng2Cost is charged only when Eng1Cost is above 0 and the card has a minor race.
		if (cost > 0) {
			AblFnc.EngStockUpdater(p,2,vrs.Plrs[p].DeckMaster[c].MajRace-1,cost);
			if (vrs.Plrs[p].DeckMaster[c].MinRace >= 1) {
				cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng2Cost);
				if (cost > 0) {
					AblFnc.EngStockUpdater(p,2,vrs.Plrs[p].DeckMaster[c].MinRace-1,cost);
				}
			}			
		}
		
		// Global Aura Check
		GlobalAuraCheck(2, p, slot + 20, simLvl);
		
		// Loop through abilities to process Action effects
		for (i=0;i<vrs.Plrs[p].DeckMaster[c].AbilCtr;i++) {
			j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilIDs[i]);
			if (j >= 2400 && j <= 2799) {
				Action.ActionABs(p, c, slot, target, j, Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilVals[i]));
			}
		}		
		
		// Recursion check
		int bp = vrs.Plrs[p].DeckMaster[c].HasAbilID(24);
		// A positive ability 24 value keeps the card in hand and spends one use; at 0 or when
		// absent, the card leaves the hand.
		if (bp <= 0) {
			
			// Remove card
			int exittype = 0; // 0: Scrap, 1: Deck Top, 2: Deck Rand, 3: Deck Bot
			
			// Check if card has 'Recover'
			int recover = vrs.Plrs[p].DeckMaster[c].HasAbilID(5);
			boolean hasrecover = false;
			// A Recover value of 10 or more sends the card to the deck instead of the scrap,
			// placed by its last digit. 10 is subtracted before the re-add below.
			if (recover >= 10) {
				if (recover%10==0) { exittype = 3; } // -> Deck Bot
				if (recover%10==1) { exittype = 2; } // -> Deck Rand
				if (recover%10==2) { exittype = 1; } // -> Deck Top
				recover -= 10;
			}
			if (recover >= 0) { hasrecover = true; }		
			
			if (exittype == 0) {
				vrs.Plrs[p].Scrap[vrs.Plrs[p].ScrapCtr()] = vrs.Plrs[p].Hand[slot];
				vrs.Plrs[p].SetScrapCtr(vrs.Plrs[p].ScrapCtr() + 1);
				Crd.ScrapRnd(p);
			}
			// Deck top
			if (exittype == 1) {
				j = vrs.Plrs[p].DeckCtr();
				// Shifts every deck card down one to free index 0, so the deck array needs room
				// for one more entry.
				for (i=j-1;i>=0;i--) { vrs.Plrs[p].Deck[i+1] = vrs.Plrs[p].Deck[i]; }
				vrs.Plrs[p].Deck[0] = vrs.Plrs[p].Hand[slot];
				vrs.Plrs[p].SetDeckCtr(j+1);
			}
			// Deck random
			if (exittype == 2) {
				j = vrs.Plrs[p].DeckCtr();
				int tgtslot = Cups.Prandom(0, j + 1, simLvl);
				// When tgtslot equals the count, the card is appended with no shift.
				if (tgtslot != j) { for (i=j-1;i>=tgtslot;i--) { vrs.Plrs[p].Deck[i+1] = vrs.Plrs[p].Deck[i]; } }
				vrs.Plrs[p].Deck[tgtslot] = vrs.Plrs[p].Hand[slot];
				vrs.Plrs[p].SetDeckCtr(j+1);
			}
			// Deck bottom
			if (exittype == 3) {
				j = vrs.Plrs[p].DeckCtr();
				vrs.Plrs[p].Deck[j] = vrs.Plrs[p].Hand[slot];
				vrs.Plrs[p].SetDeckCtr(j+1);			
			}			
			
			// Remove dynamic ability changes
			j = vrs.Plrs[p].DeckMaster[c].DataID;
			for (i=0;i<74;i++) {
				if (vrs.Plrs[p].DataMaster[i].DataID==j) {
					vrs.Plrs[p].DeckMaster[c].CopyFromCard(vrs.Plrs[p].DataMaster[i]);
					
					// Re-add recover if required
					if (hasrecover) {
						if (recover < 10) { vrs.Plrs[p].DeckMaster[c].AbilModif(true,5,-1,-1,-1); }
							else{
								vrs.Plrs[p].DeckMaster[c].AbilModif(false,5,recover,-1,-1);
							}
					}
		
					break;
				}
			}
	
			// Remove from hand
			vrs.Plrs[p].Hand[slot] = -1;
			if (vrs.Plrs[p].AI) {
				vrs.Plrs[p].SetHandCtr(vrs.Plrs[p].HandCtr() - 1);
				CmbFnc.HandReOrderAi(p);
			} else {
				
				// Update hand bars for human player
				CmbFnc.HandAnimInit();
				for (i=0;i<8;i++) {
					if (vrs.Plrs[p].Hand[i] >= 0) {
						// Redraws the remaining hand in a three-column grid at a 154-pixel pitch;
						// e.g. slot 4 draws at 156,156.
						Crd.CrdRnd(2+i%3*154,2+(int) Math.floor(i/3)*154, 150, i, 5, vrs.BMD[106].Pmap );
						Cmb.Draw106 = true;
					}
				}
				
			}			
			
		} else { vrs.Plrs[p].DeckMaster[c].AbilModif(false,24,bp-1,-1,-1); }
		
	}
	
	
	
	
	
	private static void _CardAutoAbilProc(int p, int slot) {
		
		int i=0,j=0;
		
		int c = 0;
		
		if (slot <= 4) { c = vrs.Plrs[p].Structs[slot]; }
			else { c = vrs.Plrs[p].Ships[slot-5]; }		
		
		//-- Loop through abilities to process Auto effects
		for (i=0;i<vrs.Plrs[p].DeckMaster[c].AbilCtr;i++) {
			// Checked on each pass because an earlier ability can kill the card; once it is dying,
			// the remaining abilities are skipped.
			if (!vrs.Plrs[p].PlayCards[slot].Dying) {
				j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilIDs[i]);
				if (j >= 1200 && j <= 1599) {
					Auto.AutoABs(p, c, slot, j, Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilVals[i]));
				}
			}
		}
		
	}
	
	
	
	
	
	private static void _CardEntryAbilProc(int p, int slot) {
		
		int i=0,j=0;
		
		int c = 0;
		
		if (slot <= 4) { c = vrs.Plrs[p].Structs[slot]; }
			else { c = vrs.Plrs[p].Ships[slot-5]; }
		
		int simLvl = (int) Math.floor((double)p / 4) - 1;		

		// Spawned cards skip the aura checks and the entry reactions of other cards below.
		if (!vrs.Plrs[p].DeckMaster[c].Spawn) {
			if (slot <= 4) { GlobalAuraCheck(0, p, slot, simLvl); }
				else { GlobalAuraCheck(1, p, slot, simLvl); }
		}
		
		//-- Loop through abilities to process Entry effects		
		
		if (vrs.Plrs[p].DeckMaster[c].AbilCtr > 0) {

			// Check for attack ability
			i=vrs.Plrs[p].DeckMaster[c].HasAbilID(0);
			if (i >= 0) { vrs.Plrs[p].DeckMaster[c].CanAttack = true; }
			
			// Check for multi attack and set the attack counter
			i=vrs.Plrs[p].DeckMaster[c].HasAbilID(11);
			j=vrs.Plrs[p].DeckMaster[c].HasAbilID(15);
			if (i >= 0 || j >= 0) {
				// With both multi-attack abilities present, the larger value wins; with only one,
				// only a positive value sets the base. The live counter restarts at the base.
				if (i >= 0 && j >= 0) {
					if (i > j) { vrs.Plrs[p].DeckMaster[c].AttCtrBase = Msc.RndEncr(i); }
						else {
							vrs.Plrs[p].DeckMaster[c].AttCtrBase = Msc.RndEncr(j);
						}
				} else {
					if (i > 0) vrs.Plrs[p].DeckMaster[c].AttCtrBase = Msc.RndEncr(i);
					if (j > 0) vrs.Plrs[p].DeckMaster[c].AttCtrBase = Msc.RndEncr(j);
				}
				vrs.Plrs[p].DeckMaster[c].AttCtr = vrs.Plrs[p].DeckMaster[c].AttCtrBase;
			}				
			
			//-- Enter effect
			if (vrs.Plrs[p].DeckMaster[c].HasPlay == true) {
				for (i=0;i<vrs.Plrs[p].DeckMaster[c].AbilCtr;i++) {
					if (!vrs.Plrs[p].PlayCards[slot].Dying) {
						j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilIDs[i]);
						if (j >= 400 && j <= 799) {
							Play.PlayABs(p, c, slot, j, Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilVals[i]));
						}
					}
				}
			}
		}
		
		if (!vrs.Plrs[p].DeckMaster[c].Spawn) {
			
			//-- Enemy ships with ability 805 update HP when a structure enters
			if (slot <= 4) {
				
				// Covers the four players at the same level as p: 0-3 in the live game, 4-7 at
				// simLvl 0.
				int runThru = 4;
				runThru += simLvl * 4;
				int Aval = 0;
				for (int plrs=runThru;plrs<runThru+4;plrs++) {
					
					// Check if player still active
					if (vrs.Plrs[plrs].Active && vrs.Plrs[plrs].Alive) {
						if (vrs.Plrs[plrs].Team != vrs.Plrs[p].Team) {
							for (i=0;i<7;i++) {
								if (!vrs.Plrs[plrs].PlayCards[i+5].Dying) {
									j = vrs.Plrs[plrs].Ships[i];
									if (j >= 0) {
										Aval = vrs.Plrs[plrs].DeckMaster[j].HasAbilID(805);
										if (Aval > 0) {
											// The tens of the 805 value go to one argument and the
											// units to the other; e.g. 23 gives 2 and 3. Only
											// ships of other teams react.
											AblFnc.ShipHPupdater(plrs,plrs,3, (int) Math.floor(Aval*0.1), Aval%10, j, i+5, j, i+5 );
											if (simLvl < 0) {
												// The glow is set only in the live game, scaled by
												// CombatAnimModif.
												vrs.Plrs[plrs].PlayCards[i+5].AbilGlow = 650 * Cups.CombatAnimModif;
											}
										}
									}
								}
							}
						}
					}
					
				}
			}
			
			//-- Own cards with ability 812 generate engineering when a ship enters
			if (slot > 4) {
				int Aval = 0;
				for (i=0;i<12;i++) {
					// The entering card's own slot is skipped.
					if (i != slot) {
						if (i <= 4) { j = vrs.Plrs[p].Structs[i]; } else { j = vrs.Plrs[p].Ships[i-5]; }
						if (j >= 0) {
							Aval = vrs.Plrs[p].DeckMaster[j].HasAbilID(812);
							if (Aval > 0) {
								// Additional engine generation
								AblFnc.EngStockUpdater(p, 0, vrs.Plrs[p].DeckMaster[j].MajRace - 1, (int) Math.floor(Aval*0.1));
								int minr = vrs.Plrs[p].DeckMaster[j].MinRace - 1;
								if (minr < 0) { minr = 8; }
								AblFnc.EngStockUpdater(p, 0, minr, Aval%10);
								if (simLvl < 0) {
									vrs.Plrs[p].PlayCards[i].AbilGlow = 650 * Cups.CombatAnimModif;
								}
							}
						}
					}
				}
			}			
			
			//-- Base HP recovery when a ship enters
			if (slot > 4) {
				
				// Find structures or ships with ability of all active players
				int runThru = 4;
				runThru += simLvl * 4;				
				for (int plrs=runThru;plrs<runThru+4;plrs++) {
					
					// Check if player still active
					if (vrs.Plrs[plrs].Active && vrs.Plrs[plrs].Alive) {
						// All active players of this level are scanned, the entering player
						// included.
						int Aval = 0;
						for (i=0;i<12;i++) {
							if (i <= 4) { j = vrs.Plrs[plrs].Structs[i]; } else { j = vrs.Plrs[plrs].Ships[i-5]; }
							if (j >= 0) {
								Aval = vrs.Plrs[plrs].DeckMaster[j].HasAbilID(817);
								if (Aval > 0) {
									AblFnc.BaseHPupdater(plrs, plrs, 3, Aval, j, i);
									if (simLvl < 0) {
										vrs.Plrs[plrs].PlayCards[i].AbilGlow = 650 * Cups.CombatAnimModif;
									}
								}
							}
						}
					}
					
				}
			}
			
		}
		
	}
	
	
	
	
	
	private static void _CardExitAbilProc(int p, int slot) {
		
		int i=0,j=0;
		
		int c = 0;
		
		if (slot <= 4) { c = vrs.Plrs[p].Structs[slot]; }
			else { c = vrs.Plrs[p].Ships[slot-5]; }
		
		int simLvl = (int) Math.floor((double)p / 4) - 1;
		
		//-- Loop through abilities to process Exit effects
		
		if (vrs.Plrs[p].DeckMaster[c].AbilCtr > 0) {
			if (vrs.Plrs[p].DeckMaster[c].HasExit) {
				for (i=0;i<vrs.Plrs[p].DeckMaster[c].AbilCtr;i++) {
					j = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilIDs[i]);
					if (j >= 1600 && j <= 1999) {
						Exit.ExitABs(p, c, slot, j, Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].AbilVals[i]));
					}
				}
			}
		}	
		
	}
	
	
	
	
	
	/**	
	 * Subroutine to centralise Global aura checks of cards abilities 
	 * 
	 *  Event ID values
	 *    0:  Card entered a structure slot
	 *    1:  Card entered a ship slot
	 *    2:  Action card played from hand
	 *    10: Battle
	 *    11: Exit
	 *    
	 *    20: Ship damaged
	 *    21: Struct damaged
	 *    22: Card baseHP recovered
	 *    
	 *    30: Card activation / Ability 
	 *    31: Conquest check
	 * 
	 */	
	
	public static void GlobalAuraCheck(int event, int srcPlr, int slot, int simLvl) {
		
		int i=0,j=0,k=0;
		
		int trigger = -1;
		boolean TriggerMet = false;
		
		int[] conds = new int[3];
		int[] CDrace = new int[3];
		int[] CDtype = new int[3];
		int[] CDcrds = new int[3];
		boolean RaceCD = false;
		boolean TypeCD = false;
		boolean CardCD = false;
		
		int crd = -1; // Entering card reference value, referenced conditional clauses
		// Slots 0-4 are structures, 5-11 ships and 20-27 hand; the race, type and card conditions
		// read this card.
		if (slot >= 0 && slot <= 4) { crd = vrs.Plrs[srcPlr].Structs[slot]; }
		if (slot >= 5 && slot <= 11) { crd = vrs.Plrs[srcPlr].Ships[slot-5]; }
		if (slot >= 20 && slot <= 27) { crd = vrs.Plrs[srcPlr].Hand[slot-20]; }
		
		String AbilStr = "";
		boolean ActiveGA = false;
		int GAowner = -1;
		
		// Loop through global auras, check for active status
		
		for (i=0;i<31;i++) {
			
			ActiveGA = false;
			GAowner = -1;
			
			// Check global aura is active/exists
			if (i >= 28) {
				ActiveGA = Cups.EnvAuraActive[i-28];
				if (ActiveGA) { AbilStr = Cups.EnvAuraCard[i-28].AbilStr; }
			} else {
				// Auras 0-27 are seven per player for the four players of this level. For example,
				// i 15 at simLvl -1 gives owner 2 and aura slot 15%7 = 1. Indexes 28-30 are
				// environment auras with no owner.
				GAowner = (int) Math.floor((double)i / 7);
				GAowner += 4 + (simLvl * 4);
				if (vrs.Plrs[GAowner].Active && vrs.Plrs[GAowner].Alive) {
					ActiveGA = vrs.Plrs[GAowner].GlobActive[i%7];
					if (ActiveGA) { AbilStr = vrs.Plrs[GAowner].GlobAuras[i%7].AbilStr; }
				}
			}			
			
			// If active and not expired
			if (ActiveGA) {
				// Characters 22-23 of the ability string hold the remaining charges; an aura at 0
				// is skipped.
				if (Msc.RndDecr(AbilStr.substring(22,24)) > 0) {
					
					// Check if event trigger is met
					
					trigger = Msc.RndDecr(AbilStr.substring(2,4));
					TriggerMet = false;
					
					// Trigger codes come in families: the own code plus 64 is the enemy-team form,
					// and plus 128 is the any-player form, e.g. 1/65/129 for structure entry.
					if (event == 0) {
						if (trigger == 1 && srcPlr == GAowner) { TriggerMet = true; } // Own
						if (trigger == 65 && vrs.Plrs[srcPlr].Team != vrs.Plrs[GAowner].Team) { TriggerMet = true; } // Enemy
						if (trigger == 129) { TriggerMet = true; } // All
					}
					
					if (event == 1) {
						if (trigger == 0 && srcPlr == GAowner) { TriggerMet = true; } // Own
						if (trigger == 64 && vrs.Plrs[srcPlr].Team != vrs.Plrs[GAowner].Team) { TriggerMet = true; } // Enemy
						if (trigger == 128) { TriggerMet = true; } // All
					}
					
					if (event == 2) {
						if (trigger == 2 && srcPlr == GAowner) { TriggerMet = true; } // Own, play only
						if (trigger == 66 && vrs.Plrs[srcPlr].Team != vrs.Plrs[GAowner].Team) { TriggerMet = true; } // Enemy, play only
						if (trigger == 130) { TriggerMet = true; } // All, play only
					}					
					
					if (event == 0 || event == 1 || event == 2) {
						if (trigger == 5 && srcPlr == GAowner) { TriggerMet = true; } // Own, any entry or play
						if (trigger == 69 && vrs.Plrs[srcPlr].Team != vrs.Plrs[GAowner].Team) { TriggerMet = true; } // Enemy, any entry or play
						if (trigger == 133) { TriggerMet = true; } // All, any entry or play
					}					

					if (event == 10) {
						if (trigger == 131) { TriggerMet = true; } // All, battle
					}
					
					// Checks for Exit triggers
					if (event == 11) {
						if (trigger == 4 && srcPlr == GAowner) { TriggerMet = true; } // Own, exit
						if (trigger == 68 && vrs.Plrs[srcPlr].Team != vrs.Plrs[GAowner].Team) { TriggerMet = true; } // Enemy, exit
						if (trigger == 132) { TriggerMet = true; } // All, exit
					}
					
					// Checks for conditional abilities
					if (event == 20 && trigger == 200 && srcPlr == GAowner) { TriggerMet = true; }	// Ship damaged
					if (event == 21 && trigger == 201 && srcPlr == GAowner) { TriggerMet = true; }	// Struct damaged
					if (event == 22 && trigger == 203 && srcPlr == GAowner) { TriggerMet = true; }	// Baseship HP recovered
					// Unlike the other conditional triggers, this one fires only when a player
					// other than the aura owner uses an activation.
					if (event == 30 && trigger == 204 && srcPlr != GAowner) { TriggerMet = true; }	// Activation ability use
					if (event == 31 && trigger == 202 && srcPlr == GAowner) { TriggerMet = true; }	// Conquest
					
					// Event has triggered, check all 3 conditions
					
					if (TriggerMet) {
						
						// AbilStr: [2-3] Trigger, [4-5] CD1, [6-7] CD2, [8-9] CD3, [22-23] Charges

						conds[0] = Msc.RndDecr(AbilStr.substring(4,6));
						conds[1] = Msc.RndDecr(AbilStr.substring(6,8));
						conds[2] = Msc.RndDecr(AbilStr.substring(8,10));
						
						// Exit triggers only use meta conditions
						if (trigger == 4 || trigger == 68 || trigger == 132) {
							
							// Check 'always' 0
							boolean[] met = new boolean[3];
							for (k=0;k<3;k++) {
								if (conds[k]==0) { met[k] = true; }
									else {
										// Meta conditions: Armada formations
										if (conds[k]>=40 && conds[k]<=48) {
											// Codes 40-48 pick a counter by (code-40)%3 (ships,
											// structures, hand) and a limit of 3 plus (code-40)/3.
											// For example, 44 means fewer than 4 structures.
											j = 3 + (int)Math.floor((double)(conds[k]-40)/3);
											if ((conds[k]-40)%3 == 0) {
												if (vrs.Plrs[srcPlr].ShipCtr() < j) { met[k] = true; }
											}
											if ((conds[k]-40)%3 == 1) {
												if (vrs.Plrs[srcPlr].StructCtr() < j) { met[k] = true; }
											}
											if ((conds[k]-40)%3 == 2) {
												if (vrs.Plrs[srcPlr].HandCtr() < j) { met[k] = true; }
											}
										}	
										// Meta conditions: Armada relative formations (less than opponent)
										if (conds[k]>=50 && conds[k]<=52) {
											int opp = 0;
											if (simLvl < 0) {
												// In the live game the opponent is whichever of the
												// bottom and top players is not srcPlr; in a
												// simulation it is whichever of the acting and
												// opposing players is not srcPlr.
												if (srcPlr == vrs.BtmPlr) { opp = vrs.TopPlr; } else { opp = vrs.BtmPlr; }
											} else {
												if (srcPlr == vrs.SimAct[simLvl]) { opp = vrs.SimOpp[simLvl]; }
													else { opp = vrs.SimAct[simLvl]; }
											}
											if (conds[k] == 50 && vrs.Plrs[srcPlr].ShipCtr() < vrs.Plrs[opp].ShipCtr()) { met[k] = true; }
											if (conds[k] == 51 && vrs.Plrs[srcPlr].StructCtr() < vrs.Plrs[opp].StructCtr()) { met[k] = true; }
											if (conds[k] == 52 && vrs.Plrs[srcPlr].HandCtr() < vrs.Plrs[opp].HandCtr()) { met[k] = true; }
										}
										// Meta conditions: Engineering threshold (total, or single race)
										if (conds[k]>=60 && conds[k]<=68) {
											int eng = 0;
											// 60 totals all eight race stocks, while 61-68 read
											// the single stock EngStock[code-61]. Met when below
											// 5.
											if (conds[k]==60) {
												for (int e=0;e<8;e++) { eng += Msc.RndDecr(vrs.Plrs[srcPlr].EngStock[e]); }
											} else { eng = Msc.RndDecr(vrs.Plrs[srcPlr].EngStock[conds[k]-61]); }
											if (eng < 5) { met[k] = true; }
										}
										// Conditions for ships: Baseship HP threshold
										if (conds[k]>=70 && conds[k]<=78) {
											// Ships[3] is the slot read as the baseship; an empty
											// slot leaves the condition unmet.
											int shp = vrs.Plrs[srcPlr].Ships[3];
											if (shp >= 0) {
												double crrHP = Msc.RndDecr(vrs.Plrs[srcPlr].DeckMaster[shp].CurrDef);
												double maxHP = Msc.RndDecr(vrs.Plrs[srcPlr].DeckMaster[shp].MaxDef);
												// 70 means below 10% of max HP, 78 below 90%. With
												// MaxDef 0 the ratio is infinite or NaN, so the
												// condition is never met.
												double perc = (conds[k]-69) * 0.1;
												if (crrHP / maxHP < perc) { met[k] = true; }
											}
										}
										// Conditions for ships: Baseship Att threshold
										if (conds[k]>=80 && conds[k]<=89) {
											int shp = vrs.Plrs[srcPlr].Ships[3];
											if (shp >= 0) {
												int att = Msc.RndDecr(vrs.Plrs[srcPlr].DeckMaster[shp].CurrAtt);
												// 80 means attack below 4, 89 below 40.
												if (att < (conds[k]-79)*4) { met[k] = true; }
											}
										}
										// Conditions for ships: Engineering threshold possession
										if (conds[k]>=90 && conds[k]<=99) {
											int eng = 0;
											for (int e=0;e<8;e++) { eng += Msc.RndDecr(vrs.Plrs[srcPlr].EngStock[e]); }
											// 90 needs at least 2 total engineering, 99 at least
											// 20.
											if (eng >= (conds[k]-89)*2) { met[k] = true; }
										}
									}
							}
							
							// Meta condition results
							if (met[0] && met[1] && met[2]) {
								// The source is encoded as player*100+slot; e.g. player 2 at slot
								// 21 (hand slot 1) gives 221. Environment auras pass owner -1 and
								// their index 0-2.
								if (i >= 0 && i < 28) { GlobAura.GlobAuraAbs(GAowner, i%7, srcPlr*100 + slot, simLvl); }
									else { GlobAura.GlobAuraAbs(-1, i-28, srcPlr*100 + slot, simLvl); }
							}
							
						} else {
							
							// Normal card-based trigger: get race/type/card categories
							for (k=0;k<3;k++) {
								CDrace[k] = 0;
								CDtype[k] = 0;
								CDcrds[k] = 0;
								// 1-9 are races, 10-37 card types, and 400-3999 card IDs offset by
								// 400. Zero means no condition, so a category with no codes
								// passes. Codes outside these ranges, such as 100, affect none of
								// them.
								if (conds[k] >=  1 && conds[k] <=  9) { CDrace[k] = conds[k]; }
								if (conds[k] >= 10 && conds[k] <= 37) { CDtype[k] = conds[k]; }
								if (conds[k] >= 400 && conds[k] <= 3999) { CDcrds[k] = conds[k] - 400; }
							}
							
							// Check for race matches
							if (CDrace[0]<=0 && CDrace[1]<=0 && CDrace[2]<=0) { RaceCD = true; }
								else {
									RaceCD = false;
									int majr = vrs.Plrs[srcPlr].DeckMaster[crd].MajRace;
									int minr = vrs.Plrs[srcPlr].DeckMaster[crd].MinRace;
									if (majr == CDrace[0] || majr == CDrace[1] || majr == CDrace[2]) { RaceCD = true; }
									// The minor race counts only when it is 1-8.
									if (minr > 0 && minr < 9) {
										if (minr == CDrace[0] || minr == CDrace[1] || minr == CDrace[2]) { RaceCD = true; }
									}
								}
							
							// Check for type matches
							if (CDtype[0]<=0 && CDtype[1]<=0 && CDtype[2]<=0) { TypeCD = true; }
								else {
									TypeCD = false;
									// Type compares the tens digit of SubType, shifted by card
									// type. For example, CrdType 2 with SubType 345 gives 34,
									// which matches condition 13.
									int crdType = (int)Math.floor((double)vrs.Plrs[srcPlr].DeckMaster[crd].SubType*0.1);
									if (vrs.Plrs[srcPlr].DeckMaster[crd].CrdType == 1) {
										if (crdType+9==CDtype[0] || crdType+9==CDtype[1] || crdType+9==CDtype[2]) { TypeCD = true; }
										if (crdType-11==CDtype[0] || crdType-11==CDtype[1] || crdType-11==CDtype[2]) { TypeCD = true; }
									}
									if (vrs.Plrs[srcPlr].DeckMaster[crd].CrdType == 2) {
										if (crdType-21==CDtype[0] || crdType-21==CDtype[1] || crdType-21==CDtype[2]) { TypeCD = true; }
									}
									if (vrs.Plrs[srcPlr].DeckMaster[crd].CrdType == 3) {
										if (crdType-31==CDtype[0] || crdType-31==CDtype[1] || crdType-31==CDtype[2]) { TypeCD = true; }
									}
								}
							
							// Check for card matches
							if (CDcrds[0]<=0 && CDcrds[1]<=0 && CDcrds[2]<=0) { CardCD = true; }
								else {
									CardCD = false;
									int cid = vrs.Plrs[srcPlr].DeckMaster[crd].CardID;
									if (cid > 0) {
										if (cid == CDcrds[0] || cid == CDcrds[1] || cid == CDcrds[2]) { CardCD = true; }
									}
								}
							
							// Check for flagship condition
							boolean FlagCD = true;
							// The flagship condition restricts only auras owned by player 0; for
							// other owners and for environment auras it always passes.
							if (conds[0] == 100 || conds[1] == 100 || conds[2] == 100) {
								if (GAowner == 0 && vrs.Plrs[0].FlagShip != 1) { FlagCD = false; }
							}
							
							// Condition met, get processing!
							if (RaceCD && TypeCD && CardCD && FlagCD) {
								if (i >= 0 && i < 28) { GlobAura.GlobAuraAbs(GAowner, i%7, srcPlr*100 + slot, simLvl); }
									else { GlobAura.GlobAuraAbs(-1, i-28, srcPlr*100 + slot, simLvl); }
							}
							
						}
						
					}
						
				}
			}
		}
		
	}
	
}
