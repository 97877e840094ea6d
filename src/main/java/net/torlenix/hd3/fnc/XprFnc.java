/*
 * Sets up and settles duels against computer-controlled opponents in two modes: regular area
 * combat (Cini.GameMode 800) and daily alliance gate combat (801). CombatInit picks the mode and
 * fills entries 0 and 1 of vrs.Plrs, and BaseData, CardStatBoostsAI and AddAutoPlaceCards branch
 * on that mode, so CombatInit has to run before them. Opponent strength comes from the bonuses of
 * opponents already beaten, which are read from bit masks in Xpr.AreaProgress and
 * Xpr.GateDefeatedOpps. RegularDuelVictory and GateDuelCombatEnd update those masks, HP and reward
 * counters after a fight. ValidateGateData parses the gate record and ExploreDataGen(2) writes it
 * back in the same field order, so the two must change together.
 */
package net.torlenix.hd3.fnc;

import java.util.Arrays;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.rdr.Xpr;
import net.torlenix.hd3.vrs;

/**
 * Has only static members; all state it reads and writes sits in static fields of Xpr, vrs, Cini,
 * Cups and Plr.
 */
public class XprFnc {
	
	/**
	 * Indexes 0–5 are the base-stat bonus codes that RegularOppBaseStats and GateOppBaseStats
	 * count (0 adds HP, 1 mitigation, 2 repair, 3 retaliation, 4 resistance, 5 starting energy).
	 * Indexes 6–11 are the card-side bonuses: gate bonuses are stored as 6–11 directly, and a
	 * regular combined bonus uses its ones digit plus 6.
	 */
	private static String[] BoostTexts = new String[] {
		"+20% base HP",
		"7 base mitigation",
		"2 base repair",
		"1 base retaliation",
		"1 base resistance",
		"3 random starting energy",
		"1 additional starting ship",
		"+10 attack spread among ships",
		"+20 defense spread among ships",
		"3 ships become mercenaries",
		"1 additional starting structure",
		"+12 shields spread among cards" };

	
	
	/**
	 * Prepares a one-on-one duel: entry 0 is the non-AI side on team 0 and entry 1 the AI side on
	 * team 1, both taken from the current Xpr selection.
	 */
	public static void CombatInit() {
		
		int i = 0;
		
		// mode
		if (Xpr.IsRegularOpp) {
			// Every later method in this class tests for exactly 800 or 801, so any new mode value
			// would fall through all of their branches.
			Cini.GameMode = 800;
		} else {
			Cini.GameMode = 801;
		}
		
		Cini.DefaultMode = true;
		
		// clear players
		for (i=0; i<4; i++) {
			// All four entries are cleared, but only 0 and 1 are set Active below, so entries 2
			// and 3 stay as Clear leaves them.
			vrs.Plrs[i].Clear();
		}
		
		vrs.Plrs[0].Active = true;
		vrs.Plrs[0].Alive = true;
		vrs.Plrs[0].AI = false;
		vrs.Plrs[0].Team = 0;
		vrs.Plrs[0].SetName(Plr.Username);
		
		vrs.Plrs[1].Active = true;
		vrs.Plrs[1].Alive = true;
		vrs.Plrs[1].AI = true;
		vrs.Plrs[1].Team = 1;
		// In regular combat each area has five opponent card ids in OppCids, so AreaID 4 with
		// OppID 2 reads index 22. In gate combat the name comes from the card id stored for that
		// gate opponent.
		if (Xpr.IsRegularOpp) {
			// regular combat
			vrs.Plrs[1].SetName(vrs.CardData[Xpr.OppCids[Xpr.AreaID * 5 + Xpr.OppID]].Name);
		} else {
			// daily alliance
			vrs.Plrs[1].SetName(vrs.CardData[Msc.RndDecr(Xpr.GateOppIDs[Xpr.OppID])].Name);
		}
		
		// Resets every ally flag so that neither side treats any entry, itself included, as an
		// ally.
		for (i=0; i<4; i++) {
			vrs.Plrs[i].PlrIsAlly[0] = false;
			vrs.Plrs[i].PlrIsAlly[1] = false;
			vrs.Plrs[i].PlrIsAlly[2] = false;
			vrs.Plrs[i].PlrIsAlly[3] = false;
		}
		
		vrs.Plrs[0].DeckType = 0;
		vrs.Plrs[0].DeckID = Plr.ActDeck;
		vrs.Plrs[0].DeckCustom = -1;
		
		vrs.Plrs[1].DeckType = 1;
		// Regular decks depend on floor(AreaID / 3), the same race index used elsewhere, times 11:
		// AreaID 7 gives race 2 and DeckID 22. Gate decks take the stored two-digit race value and
		// use GateCurrDiff as their level.
		if (Xpr.IsRegularOpp) {
			// regular combat
			vrs.Plrs[1].DeckID = (int)Math.floor(Xpr.AreaID / 3.0) * 11;
			vrs.Plrs[1].DeckLevel = (int)Plr.Level();
		} else {
			// daily alliance
			vrs.Plrs[1].DeckID = Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID]);
			vrs.Plrs[1].DeckLevel = Msc.RndDecr(Xpr.GateCurrDiff);
		}
		vrs.Plrs[1].DeckTactic = 4;
		// Keeps the AI deck level at 1 or more, for example when Plr.Level() or GateCurrDiff reads
		// as 0.
		if (vrs.Plrs[1].DeckLevel < 1) {
			vrs.Plrs[1].DeckLevel = 1;
		}
		vrs.Plrs[1].DeckCustom = -1;
		
		Cini.FlagshipActive = false;
		// Level 5 is the same threshold ValidateGateData uses before it stores a fallback gate
		// flagship string.
		if (Plr.Level() >= 5) {
			Cini.FlagshipActive = true;
		}
		
		// Clears the three environment aura slots so that nothing from an earlier combat carries
		// over.
		for (i=0; i<3; i++) {
			Cups.EnvAuraActive[i] = false;
			Cups.EnvAuraGlow[i] = 0;
			Cups.EnvAuraCard[i] = new Card();
		}
		
	}
	
	
	/**
	 * Applies the alliance skill levels 8–11 to the non-AI deck as a number of single-step boosts:
	 * +1 attack, +1 defense, +1 of ability 3, and -1 energy cost. Each step is written to
	 * DataMaster and DeckMaster at the same index so that the two copies stay equal.
	 */
	public static void DACardBoosts() {
		int x = 0;
		int attempts = 0;
		boolean proceed = false, cardfound = false;
		int att = Msc.RndDecr(Xpr.DAskillLevels[8]);
		int def = Msc.RndDecr(Xpr.DAskillLevels[9]);
		int shl = Msc.RndDecr(Xpr.DAskillLevels[10]);
		int cst = Msc.RndDecr(Xpr.DAskillLevels[11]);
		int stat = 0, sCount = 0, rnd = 0, val = 0;
		
		// The four passes run in a fixed order (attack, defense, ability 3, cost), and each pass
		// makes sCount independent picks, so the same card can be chosen more than once.
		for (stat=0; stat<4; stat++) {
			proceed = false;
			sCount = 0;
			if (stat == 0) {
				sCount = att;
			}
			if (stat == 1) {
				sCount = def;
			}
			if (stat == 2) {
				sCount = shl;
			}
			if (stat == 3) {
				sCount = cst;
			}
			if (sCount > 0) {
				proceed = true;
			}
			
			if (proceed) {
				for (x=0; x<sCount; x++) {
					cardfound = false;
					attempts = 75;
					// Draws slot indexes 0–59 and skips empty slots (CardID 0). Attack and defense
					// need CrdType 1, ability 3 needs type 1 or 2, and cost needs a nonzero
					// Eng1Cost + Eng2Cost. After 75 misses the step is dropped without effect.
					while ((cardfound == false) && (attempts > 0)) {
						rnd = (int)Math.floor(Math.random() * 60.0);
						
						if (vrs.Plrs[0].DataMaster[rnd].CardID > 0) {
							if (((stat==0) || (stat==1)) && (vrs.Plrs[0].DataMaster[rnd].CrdType == 1)) {
								cardfound = true;
							}
							if ((stat == 2) && ((vrs.Plrs[0].DataMaster[rnd].CrdType == 1) || (vrs.Plrs[0].DataMaster[rnd].CrdType == 2))) {
								cardfound = true;
							}
							if ((stat == 3) && (Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng1Cost) +
									Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng2Cost) > 0)) {
								cardfound = true;
							}
						}
						attempts -= 1;
					}

					if (cardfound) {
						
						if (stat == 0) {
							val = Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Attack) + 1;
							vrs.Plrs[0].DataMaster[rnd].Attack = Msc.RndEncr(val);
							vrs.Plrs[0].DeckMaster[rnd].Attack = Msc.RndEncr(val);
						}
						
						if (stat == 1) {
							val = Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Defense) + 1;
							vrs.Plrs[0].DataMaster[rnd].Defense = Msc.RndEncr(val);
							vrs.Plrs[0].DeckMaster[rnd].Defense = Msc.RndEncr(val);
						}

						if (stat == 2) {
							// A HasAbilID result below 1 starts the ability at 1; otherwise it
							// goes up by one, so a card holding 2 ends with 3. Both copies receive
							// the same value through AbilModif.
							val = vrs.Plrs[0].DataMaster[rnd].HasAbilID(3);
							if (val < 1) {
								val = 1;
							} else {
								val += 1;
							}
							vrs.Plrs[0].DataMaster[rnd].AbilModif(false, 3, val, -1, -1);
							vrs.Plrs[0].DeckMaster[rnd].AbilModif(false, 3, val, -1, -1);
						}

						if (stat == 3) {
							// The reduction comes from Eng2Cost while it is above zero and only
							// then from Eng1Cost. With Eng1 3 and Eng2 1, one step gives Eng2 0
							// and the next gives Eng1 2.
							if (Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng2Cost) > 0) {
								val = Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng2Cost) - 1;
								vrs.Plrs[0].DataMaster[rnd].Eng2Cost = Msc.RndEncr(val);
								vrs.Plrs[0].DeckMaster[rnd].Eng2Cost = Msc.RndEncr(val);
							} else {
								val = Msc.RndDecr(vrs.Plrs[0].DataMaster[rnd].Eng1Cost) - 1;
								vrs.Plrs[0].DataMaster[rnd].Eng1Cost = Msc.RndEncr(val);
								vrs.Plrs[0].DeckMaster[rnd].Eng1Cost = Msc.RndEncr(val);
							}
						}

					}
					
				}
			}
		}
	}

	
	/**
	 * Strengthens the AI deck (entry 1) in three phases: it collects the card-side bonus codes
	 * from beaten opponents, turns chosen cards into mercenaries, and then adds up stat points and
	 * spends them one at a time on random ships, structures and actions.
	 */
	public static void CardStatBoostsAI() {
		// only for regular/daily alliance combat
		
		int i = 0;
		// The gate branch fills all six entries, one per gate opponent 0–5. The regular branch
		// fills only entries 0 and 1, which stand for opponents 1 and 3.
		int[] bns = new int[] {-1, -1, -1, -1, -1, -1};
		
		// Gate bonuses stored as 0–5 become -6 to -1 here and match none of the tests below; those
		// codes take effect through GateOppBaseStats instead.
		if (Cini.GameMode != 800) {
			for (i=0; i<6; i++) {
				if (GateOppDefeated(i)) {
					// Gate card bonuses 6-11 are read as 0-5, like a regular ones digit.
					bns[i] = Msc.RndDecr(Xpr.GateOppBonus[i]) - 6;
				}
			}
		} else {
			// Only tier 1 and 2 areas carry card bonuses, and only opponents 1 and 3 store a
			// two-digit code. Its ones digit is read here; a stored 43 gives 3, three mercenaries,
			// while the tens digit 4 is read by RegularOppBaseStats.
			int tier = Xpr.AreaID % 3;
			if (tier > 0) {
				// 0 and 2 can't be picked
				for (i=0; i<2; i++) {
					if (RegularOppDefeated(Xpr.AreaID, 1 + i * 2)) {
						bns[i] = Xpr.OppBsts[Xpr.AreaID * 4 + 1 + i * 2] % 10;
					}
				}
			}
		}
		
		int mctr = 0;
		// -1 marks an unused entry. Type 0 accepts any card; types 1, 2 and 3 each accept their
		// own set of SubType tens values, tested in the placement loop below.
		int[] mTypes = new int[] {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
		// Each bonus 3 turns three cards into mercenaries of any kind (type 0). mTypes holds eleven
		// entries: three such bonuses plus two gate key placements.
		for (int b=0; b<6; b++) {
			if (bns[b] == 3) {
				mctr += 3;
			}
		}
		for (int m=0; m<mctr; m++) {
			mTypes[m] = 0;
		}
		// Gate key 6 adds at most two typed mercenaries. Keys 0, 1, 3, 7 and 8 add one in every
		// case: type 1 for keys 0 and 1, type 2 for key 3, and type 0 for keys 7 and 8. Keys 1, 2,
		// 4, 5, 6 and 8 add one more only when this opponent survives the seed-based cut below.
		// Key 9 adds none.
		if (Cini.GameMode == 801) {
			int gKey6 = Msc.RndDecr(Xpr.GateKeyRolls[6]);
			if ((gKey6 == 0) || (gKey6 == 1) ||
					(gKey6 == 3) || (gKey6 == 7) || (gKey6 == 8)) {
				mTypes[mctr] = 0;
				if ((gKey6 == 0) || (gKey6 == 1)) {
					mTypes[mctr] = 1;
				}
				if ((gKey6 == 2) || (gKey6 == 3)) {
					mTypes[mctr] = 2;
				}
				if ((gKey6 == 4) || (gKey6 == 5)) {
					mTypes[mctr] = 3;
				}
				mctr += 1;
			}
			if ((gKey6 == 1) || (gKey6 == 2) || (gKey6 == 4) ||
					(gKey6 == 5) || (gKey6 == 6) || (gKey6 == 8)) {
				int[] vals = new int[7];
				// Builds seven values from the four digits of GateSeed: entries 0–3 are its
				// digits, and entries 4–6 are 10 minus its first three digits. Entries 0–5 are
				// then shifted by 3, mod 10. Seed 4702 gives 4,7,0,2,6,3,10, which becomes
				// 7,0,3,5,9,6,10.
				vals[0] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.001);
				vals[1] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.01) % 10;
				vals[2] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.1) % 10;
				vals[3] = Msc.RndDecr(Xpr.GateSeed) % 10;
				vals[4] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.001);
				vals[5] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.01) % 10;
				vals[6] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.1) % 10;
				for (i=0; i<6; i++) {
					vals[i] += 3;
					if (vals[i] >= 10) {
						vals[i] -= 10;
					}
				}
				// count is how many of the seven gate opponents keep the extra mercenary. For seed
				// 4702 with count 5, the two lowest are dropped: 0 at index 1, then 3 at index 2.
				// Ties go to the lower index because of the strict <, and a value of 10 is never
				// dropped.
				int count = 0;
				if (gKey6 == 1) {
					count = 3;
				}
				if ((gKey6 == 2) || (gKey6 == 5) || (gKey6 == 6)) {
					count = 5;
				}
				if (gKey6 == 4) {
					count = 4;
				}
				if (gKey6 == 8) {
					count = 2;
				}
				int lowest = 10;
				int lowopp = 0;
				for (int dropoffs=(7-count); dropoffs>0; dropoffs--) {
					// drop the opponent with the lowest value
					lowest = 10;
					for (i=0; i<7; i++) {
						if ((vals[i] >= 0) && (vals[i] < lowest)) {
							lowest = vals[i];
							lowopp = i;
						}
					}
					vals[lowopp] = -1;
				}
				if (vals[Xpr.OppID] >= 0) {
					mTypes[mctr] = 0;
					if ((gKey6 == 0) || (gKey6 == 1)) {
						mTypes[mctr] = 1;
					}
					if ((gKey6 == 2) || (gKey6 == 3)) {
						mTypes[mctr] = 2;
					}
					if ((gKey6 == 4) || (gKey6 == 5)) {
						mTypes[mctr] = 3;
					}
					mctr += 1;
				}
			}
		}
		
		// Each live mTypes entry gets its own placement. Ships and all cards in slots 0–59 are
		// recounted every time, because an earlier replacement may have changed them.
		if (mctr > 0) {
			for (int mrc=0; mrc<mTypes.length; mrc++) {
				if (mTypes[mrc] >= 0) {
					// find where to place
					int sCtr = 0;
					int cCtr = 0;
					for (i=0; i<60; i++) {
						if (vrs.Plrs[1].DataMaster[i].CardID > 0) {
							cCtr += 1;
							if (vrs.Plrs[1].DataMaster[i].CrdType == 1) {
								sCtr += 1;
							}
						}
					}
					int rndS = 0;
					int mSlot = -1;
					int mID = -1;
					boolean cardFound = false;
					int attempts = 25;
					// Up to 25 tries. With ships present, the rndS-th ship in slot order is picked
					// and its CardID kept in mID. Untyped entries accept the first pick, and typed
					// ones test the tens digit of that card's SubType. With no ships, any card
					// slot is picked, mID stays -1 and the pick is accepted.
					while ((cardFound == false) && (attempts > 0)) {
						attempts -= 1;
						if (sCtr > 0) {
							// place at random ship
							rndS = (int)Math.floor((Math.random() * sCtr));
							int sIdx = 0;
							for (i=0; i<60; i++) {
								if (vrs.Plrs[1].DataMaster[i].CardID > 0) {
									cCtr += 1;
									if (vrs.Plrs[1].DataMaster[i].CrdType == 1) {
										if (rndS == sIdx) {
											mSlot = i;
											mID = vrs.Plrs[1].DataMaster[i].CardID;
											break;
									    }
										sIdx += 1;
									}
								}
							}
						} else {
							// no ships, place over any card
							rndS = (int)Math.floor((Math.random() * cCtr));
							cCtr = 0;
							for (i=0; i<60; i++) {
								if (vrs.Plrs[1].DataMaster[i].CardID > 0) {
									if (rndS == cCtr) {
										mSlot = i;
										break;
									}
									cCtr += 1;
								}
							}
						}
						if (mID >= 0 && (mTypes[mrc] != 0)) {
							int subType = (int)Math.floor(vrs.CardData[mID].SubType * 0.1);
							if ((mTypes[mrc] == 1) &&
									(subType == 1 ||
									subType == 7 ||
									subType == 21 ||
									subType == 27)) {
								cardFound = true;
							}
							if ((mTypes[mrc] == 2) &&
									(subType == 2 ||
									subType == 8 ||
									subType == 9 ||
									subType == 22 ||
									subType == 28 ||
									subType == 29)) {
								cardFound = true;
							}
							if ((mTypes[mrc] == 3) &&
									((subType >= 3 &&
									subType <= 6) ||
									(subType >= 23 &&
									subType <= 26))) {
								cardFound = true;
							}
						} else {
							cardFound = true;
						}
					}

					if (cardFound) {
						// find mercenary card
						int mrcID = 0;
						// With no ship as the source, the code draws mercenary data ids at
						// BaseID*400 + 1 to 199 until it finds an existing entry of the wanted
						// type, with no limit on the number of draws. Otherwise the chosen ship's
						// own card id is the source.
						if (mID < 0) {
							// random mercenary
							int rndmrc = 0;
							boolean rndfound = false;
							while (rndfound == false) {
								rndmrc = vrs.Plrs[1].BaseID * 400 + (int)Math.floor(Math.random() * 199.0) + 1;
								if (vrs.MercData[rndmrc].CardID > 0) {
									if (mTypes[mrc] == 0) {
										rndfound = true;
									} else {
										// check type
										int subType = (int)Math.floor(vrs.CardData[vrs.MercData[rndmrc].CardID].SubType * 0.1);
										if ((mTypes[mrc] == 1) && 
												(subType == 1 ||
												subType == 7 ||
												subType == 21 ||
												subType == 27)) {
											rndfound = true;
										}
										if ((mTypes[mrc] == 2) && 
												(subType == 2 ||
												subType == 8 ||
												subType == 9 ||
												subType == 22 ||
												subType == 28 ||
												subType == 29)) {
											rndfound = true;
										}
										if ((mTypes[mrc] == 3) && 
												((subType >= 3 && subType <= 6) ||
												(subType >= 23 && subType <= 26))) {
											rndfound = true;
										}
									}
									if (rndfound) {
										mrcID = vrs.MercData[rndmrc].CardID;
									}
								}
							}
						} else {
							mrcID = mID;
						}
						
						// generate mercenary
						String mrcStr = MrcCrd.MercGen(mrcID, -1, vrs.Plrs[1].DeckID, -1);
						int mid = Msc.RndDecr(mrcStr.substring(0, 2));
						int maff = Msc.RndDecr(mrcStr.substring(2, 4));
						int mval = Msc.RndDecr(mrcStr.substring(4, 6));
						MrcCrd.MercDataToCard(mid, maff, mval);
						
						// DataID is saved before CopyFromCard and written back after it, so the
						// slot keeps its own DataID while taking the mercenary's card data.
						// DeckMaster is then filled from the finished DataMaster entry.
						int dataID = vrs.Plrs[1].DataMaster[mSlot].DataID;
						vrs.Plrs[1].DataMaster[mSlot].CopyFromCard(MrcCrd.mercCard);
						vrs.Plrs[1].DataMaster[mSlot].Mercenary = true;
						vrs.Plrs[1].DataMaster[mSlot].DataID = dataID;
						vrs.Plrs[1].DeckMaster[mSlot].CopyFromCard(vrs.Plrs[1].DataMaster[mSlot]);
					}
				}
				
			}
		}
		
		// Each counter is a number of single +1 steps, not a stat total. A bonus of 10 attack is
		// ten separate picks, so one ship may receive several steps or none.
		int att = 0;
		int def = 0;
		int shlShp = 0;
		int shlStr = 0;
		int res = 0;
		int svs = 0;
		int unw = 0;
		int cstShp = 0;
		int cstStr = 0;
		int cstAct = 0;
		int fst = 0;
		int ovp = 0;
		int rst = 0;
		
		// Ones digit 1 adds 10 attack steps and 2 adds 10 defense steps. Code 5 adds 5 shield
		// steps for ships and 5 for structures.
		for (i=0; i<6; i++) {
			if (bns[i] == 1) {
				att += 10;
			}
			if (bns[i] == 2) {
				def += 10;
			}
			if (bns[i] == 5) {
				shlShp += 5;
				shlStr += 5;
			}
		}

		// Gate keys 2, 3 and 4 each add one more point package by their digit. For example, key 2
		// at 3 gives 3 attack and 13 defense, key 3 at 2 gives 4 ship shields and 2 of unw, and
		// key 4 at 6 gives one fst step. A digit of 9 adds nothing.
		if (Cini.GameMode == 801) {
			int gKey = Msc.RndDecr(Xpr.GateKeyRolls[2]);
			if (gKey == 0) {
				att += 5;
			}
			if (gKey == 1) {
				att += 8;
			}
			if (gKey == 2) {
				att += 5;
				def += 5;
			}
			if (gKey == 3) {
				att += 3;
				def += 13;
			}
			if (gKey == 4) {
				def += 17;
			}
			if (gKey == 5) {
				def += 13;
			}
			if (gKey == 6) {
				shlShp += 5;
			}
			if (gKey == 7) {
				res += 4;
			}
			if (gKey == 8) {
				svs += 4;
			}
			
			gKey = Msc.RndDecr(Xpr.GateKeyRolls[3]);
			if (gKey == 0) {
				shlShp += 5;
			}
			if (gKey == 1) {
				shlShp += 8;
			}
			if (gKey == 2) {
				shlShp += 4;
				unw += 2;
			}
			if (gKey == 3) {
				unw += 3;
			}
			if (gKey == 4) {
				unw += 4;
			}
			
			gKey = Msc.RndDecr(Xpr.GateKeyRolls[4]);
			if (gKey == 0) {
				cstShp += 2;
			}
			if (gKey == 1) {
				cstShp += 3;
			}
			if (gKey == 2) {
				cstStr += 2;
			}
			if (gKey == 3) {
				cstStr += 3;
			}
			if (gKey == 4) {
				cstAct += 2;
			}
			if (gKey == 5) {
				cstAct += 3;
			}
			if (gKey == 6) {
				fst += 1;
			}
			if (gKey == 7) {
				ovp += 1;
			}
			if (gKey == 8) {
				rst += 1;
			}
		}
		
		if ((att + def + shlShp + shlStr + res + svs + unw + cstShp + cstStr + cstAct + fst + ovp + rst) > 0) {
			
			// Ships (CrdType 1) take every counter except shlStr, unw, cstStr and cstAct. If the
			// deck has no ships, all of these points are dropped.
			if ((att + def + shlShp + res + svs + cstShp + fst + ovp + rst) > 0) {
				int shipCtr = 0;
				int rnd = 0;
				int ctr = 0;
				int shipID = 0;
				int val = 0;
				for (i=0; i<60; i++) {
					if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 1)) {
						shipCtr += 1;
					}
				}
				
				for (int stat=0; stat<9; stat++) {
					boolean proceed = false;
					int sCount = 0;
					if (stat == 0) {
						sCount = att;
					}
					if (stat == 1) {
						sCount = def;
					}
					if (stat == 2) {
						sCount = shlShp;
					}
					if (stat == 3) {
						sCount = res;
					}
					if (stat == 4) {
						sCount = svs;
					}
					if (stat == 5) {
						sCount = cstShp;
					}
					if (stat == 6) {
						sCount = fst;
					}
					if (stat == 7) {
						sCount = ovp;
					}
					if (stat == 8) {
						sCount = rst;
					}
					if (sCount > 0) {
						proceed = true;
					}
					if (shipCtr == 0) {
						proceed = false;
					}

					if (proceed == true) {
						for (int x=0; x<sCount; x++) {
							// random allocation
							boolean shipfound = false;
							int attempts = 50;
							// Up to 50 tries per step; shipfound starts true, and only the checks
							// below turn it false. Steps for attack, defense, ship shields, res
							// and rst accept the first ship. svs, fst and ovp skip ships that
							// already have the ability they would add or a listed blocking
							// ability, and cost skips ships whose total energy cost is 0.
							while ((shipfound == false) && (attempts > 0)) {
								rnd = (int)Math.floor((Math.random() * shipCtr));
								ctr = 0;
								for (i=0; i<60; i++) {
									if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 1)) {
										if (rnd == ctr) {
											shipID = i;
											break;
									    }
										ctr += 1;
									}
								}
								shipfound = true;
								attempts -= 1;
								
								if (stat == 4) {
									// svs
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(22);
									if (val >= 0) {
										shipfound = false;
									}
								}
								if (stat == 5) {
									// cst
									val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng1Cost) +
										Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng2Cost);
									if (val == 0) {
										shipfound = false;
									}
								}
								if (stat == 6) {
									// fst
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(0);
									if (val >= 0) {
										shipfound = false;
									}
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(7);
									if (val >= 0) {
										shipfound = false;
									}
								}
								if (stat == 7) {
									// ovp
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(8);
									if (val >= 0) {
										shipfound = false;
									}
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(7);
									if (val >= 0) {
										shipfound = false;
									}
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(15);
									if (val >= 0) {
										shipfound = false;
									}
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(14);
									if (val >= 0) {
										shipfound = false;
									}
								}
							}
							if (shipfound) {
								if (stat == 0) {
									val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Attack) + 1;
									vrs.Plrs[1].DataMaster[shipID].Attack = Msc.RndEncr(val);
									vrs.Plrs[1].DeckMaster[shipID].Attack = Msc.RndEncr(val);
								}
								if (stat == 1) {
									val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Defense) + 1;
									vrs.Plrs[1].DataMaster[shipID].Defense = Msc.RndEncr(val);
									vrs.Plrs[1].DeckMaster[shipID].Defense = Msc.RndEncr(val);
								}
								if (stat == 2) {
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(3);
									if (val < 1) {
										val = 1;
									} else {
										val += 1;
									}
									vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 3, val, -1, -1);
									vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 3, val, -1, -1);
								}
								// res raises ability 1 by one step, starting at 1 when HasAbilID
								// returns below 1, the same way ability 3 is raised.
								if (stat == 3) {
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(1);
									if (val < 1) {
										val = 1;
									} else {
										val += 1;
									}
									vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 1, val, -1, -1);
									vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 1, val, -1, -1);
								}
								if (stat == 4) {
									// The svs ability value comes from the non-AI side's BaseID:
									// BaseID 3 gives 31.
									val = 10 * vrs.Plrs[0].BaseID + 1;
									vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 22, val, -1, -1);
									vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 22, val, -1, -1);
								}
								if (stat == 5) {
									// cst
									if (Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng2Cost) > 0) {
										val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng2Cost) - 1;
										vrs.Plrs[1].DataMaster[shipID].Eng2Cost = Msc.RndEncr(val);
										vrs.Plrs[1].DeckMaster[shipID].Eng2Cost = Msc.RndEncr(val);
									} else {
										val = Msc.RndDecr(vrs.Plrs[1].DataMaster[shipID].Eng1Cost) - 1;
										vrs.Plrs[1].DataMaster[shipID].Eng1Cost = Msc.RndEncr(val);
										vrs.Plrs[1].DeckMaster[shipID].Eng1Cost = Msc.RndEncr(val);
									}
								}
								// fst and ovp add abilities 0 and 14 with value 0. The earlier
								// checks mean a ship gets each of them at most once.
								if (stat == 6) {
									// fst
									vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 0, 0, -1, -1);
									vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 0, 0, -1, -1);
								}
								if (stat == 7) {
									// ovp
									vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 14, 0, -1, -1);
									vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 14, 0, -1, -1);
								}
								if (stat == 8) {
									val = vrs.Plrs[1].DataMaster[shipID].HasAbilID(6);
									if (val < 1) {
										val = 1;
									} else {
										val += 1;
									}
									vrs.Plrs[1].DataMaster[shipID].AbilModif(false, 6, val, -1, -1);
									vrs.Plrs[1].DeckMaster[shipID].AbilModif(false, 6, val, -1, -1);
								}
							}
						}
					}
				}
			}
			
			// Structures (CrdType 2) take the shield, unw (ability 18, added once) and cost steps,
			// with the same 50-try limit per step. With no structures these points are dropped.
			if ((shlStr + unw + cstStr) > 0) {
				int structCtr = 0;
				int rnd = 0;
				int ctr = 0;
				int structID = 0;
				int val = 0;
				for (i=0; i<60; i++) {
					if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 2)) {
						structCtr += 1;
					}
				}
				
				for (int stat=0; stat<3; stat++) {
					boolean proceed = false;
					int sCount = 0;
					if (stat == 0) {
						sCount = shlStr;
					}
					if (stat == 1) {
						sCount = unw;
					}
					if (stat == 2) {
						sCount = cstStr;
					}
					if (sCount > 0) {
						proceed = true;
					}
					if (structCtr == 0) {
						proceed = false;
					}

					if (proceed == true) {
						for (int x=0; x<sCount; x++) {
							// random allocation
							boolean structfound = false;
							int attempts = 50;
							while ((structfound == false) && (attempts > 0)) {
								rnd = (int)Math.floor((Math.random() * structCtr));
								ctr = 0;
								for (i=0; i<60; i++) {
									if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 2)) {
										if (rnd == ctr) {
											structID = i;
											break;
									    }
										ctr += 1;
									}
								}
								structfound = true;
								attempts -= 1;
								
								if (stat == 1) {
									// unw
									val = vrs.Plrs[1].DataMaster[structID].HasAbilID(18);
									if (val >= 0) {
										structfound = false;
									}
								}
								if (stat == 2) {
									// cst
									val = Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng1Cost) +
										Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng2Cost);
									if (val == 0) {
										structfound = false;
									}
								}
							}
							if (structfound) {
								if (stat == 0) {
									val = vrs.Plrs[1].DataMaster[structID].HasAbilID(3);
									if (val < 1) {
										val = 1;
									} else {
										val += 1;
									}
									vrs.Plrs[1].DataMaster[structID].AbilModif(false, 3, val, -1, -1);
									vrs.Plrs[1].DeckMaster[structID].AbilModif(false, 3, val, -1, -1);
								}
								if (stat == 1) {
									// unw
									vrs.Plrs[1].DataMaster[structID].AbilModif(false, 18, 0, -1, -1);
									vrs.Plrs[1].DeckMaster[structID].AbilModif(false, 18, 0, -1, -1);
								}
								if (stat == 2) {
									// cst
									if (Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng2Cost) > 0) {
										val = Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng2Cost) - 1;
										vrs.Plrs[1].DataMaster[structID].Eng2Cost = Msc.RndEncr(val);
										vrs.Plrs[1].DeckMaster[structID].Eng2Cost = Msc.RndEncr(val);
									} else {
										val = Msc.RndDecr(vrs.Plrs[1].DataMaster[structID].Eng1Cost) - 1;
										vrs.Plrs[1].DataMaster[structID].Eng1Cost = Msc.RndEncr(val);
										vrs.Plrs[1].DeckMaster[structID].Eng1Cost = Msc.RndEncr(val);
									}
								}
							}
						}
					}
				}
			}
			
			// Actions (CrdType 3) take only the cost steps. The loop over stat runs once, so it
			// has the same shape as the ship and structure passes.
			if (cstAct > 0) {
				int actionCtr = 0;
				int rnd = 0;
				int ctr = 0;
				int actionID = 0;
				int val = 0;
				for (i=0; i<60; i++) {
					if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 3)) {
						actionCtr += 1;
					}
				}
				
				for (int stat=0; stat<1; stat++) {
					boolean proceed = false;
					int sCount = 0;
					if (stat == 0) {
						sCount = cstAct;
					}
					if (sCount > 0) {
						proceed = true;
					}
					if (actionCtr == 0) {
						proceed = false;
					}

					if (proceed == true) {
						for (int x=0; x<sCount; x++) {
							// random allocation
							boolean actionfound = false;
							int attempts = 50;
							while ((actionfound == false) && (attempts > 0)) {
								rnd = (int)Math.floor((Math.random() * actionCtr));
								ctr = 0;
								for (i=0; i<60; i++) {
									if ((vrs.Plrs[1].DataMaster[i].CardID > 0) && (vrs.Plrs[1].DataMaster[i].CrdType == 3)) {
										if (rnd == ctr) {
											actionID = i;
											break;
									    }
										ctr += 1;
									}
								}
								actionfound = true;
								attempts -= 1;
								
								if (stat == 0) {
									// cst
									val = Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng1Cost) +
										Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng2Cost);
									if (val == 0) {
										actionfound = false;
									}
								}
							}
							if (actionfound == true) {
								if (stat == 0) {
									// cst
									if (Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng2Cost) > 0) {
										val = Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng2Cost) - 1;
										vrs.Plrs[1].DataMaster[actionID].Eng2Cost = Msc.RndEncr(val);
										vrs.Plrs[1].DeckMaster[actionID].Eng2Cost = Msc.RndEncr(val);
									} else {
										val = Msc.RndDecr(vrs.Plrs[1].DataMaster[actionID].Eng1Cost) - 1;
										vrs.Plrs[1].DataMaster[actionID].Eng1Cost = Msc.RndEncr(val);
										vrs.Plrs[1].DeckMaster[actionID].Eng1Cost = Msc.RndEncr(val);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Picks up to twelve cards that go into the extra slots 60–71 of entry ID: list positions 0–4
	 * are structures and 5–11 are ships. Choices are made only for ID 1 in mode 800 or 801, so for
	 * any other call the list stays empty and nothing is changed.
	 */
	public static void AddAutoPlaceCards(int ID) {
		int i = 0;
		int[] crds = new int[12];
		for (i=0; i<12; i++) {
			crds[i] = -1;
		}
		
		// 0-4 str
		// 5-11 shp
		
		// regular combat
		if ((Cini.GameMode == 800) && (ID == 1)) {
			int tier = 0;
			int rndC = 0;
			// The opponent's own card always goes to a random ship position first. The while loops
			// below redraw positions until they land on an empty one.
			int slot = (int)Math.floor((Math.random() * 7));
			crds[slot + 5] = Xpr.OppCids[Xpr.AreaID * 5 + Xpr.OppID];
			
			tier = Xpr.AreaID % 3;
			if (tier > 0) {
				int[] bns = new int[] {-1, -1};
				
				for (i=0; i<2; i++) {
					if (RegularOppDefeated(Xpr.AreaID, 1 + i * 2)) {
						bns[i] = Xpr.OppBsts[Xpr.AreaID * 4 + 1 + i * 2] % 10;
					}
				}
				// Ones digit 4 adds a structure from ids race*400 + 200 to 299 (race 2 gives
				// 1000–1099). Digit 0 adds a ship from race*400 + 0 to 99 whose SubType tens
				// digit, taken mod 10, is 1, 2, 7, 8 or 9. For example, SubType 214 gives 21, then
				// 1, and is accepted.
				for (i=0; i<2; i++) {
					if (bns[i] == 4) {
						// 0-4 str
						slot = (int)Math.floor((Math.random() * 5));
						while (crds[slot] > 0) {
							slot = (int)Math.floor((Math.random() * 5));
						}
						int race = (int)Math.floor(Xpr.AreaID / 3.0);
						rndC = 200 + (int)Math.floor(Math.random() * 100) + race * 400;
						while (vrs.CardData[rndC].CardID < 1) {
							rndC = 200 + (int)Math.floor(Math.random() * 100) + race * 400;
						}
						crds[slot] = rndC;
					}
					if (bns[i] == 0) {
						// 5-11 shp
						slot = (int)Math.floor((Math.random() * 7)) + 5;
						while (crds[slot] > 0) {
							slot = (int)Math.floor((Math.random() * 7)) + 5;
						}
						int race = (int)Math.floor(Xpr.AreaID / 3.0);
						rndC = 0;
						while (vrs.CardData[rndC].CardID < 1) {
							rndC = (int)Math.floor(Math.random() * 100) + race * 400;
							if (vrs.CardData[rndC].CardID > 0) {
								int subT = (int)Math.floor(vrs.CardData[rndC].SubType * 0.1);
								subT = subT % 10;
								if ((subT != 1) && (subT != 2) && (subT != 7) && (subT != 8) && (subT != 9)) {
									rndC = 0;
								}
							}
						}
						crds[slot] = rndC;
					}
				}
			}
		}
		
		// daily alliance
		if ((Cini.GameMode == 801) && (ID == 1)) {
			int rndC = 0;
			int slot = (int)Math.floor((Math.random() * 7));
			crds[slot + 5] = Msc.RndDecr(Xpr.GateOppIDs[Xpr.OppID]);
			
			int gKey = 0;
			int[] bns = new int[] {-1, -1, -1, -1};
			int bctr = 0;
			for (i=0; i<6; i++) {
				if (GateOppDefeated(i)) {
					Util.Trace("gate opp " + i + " defeated ", "bonus id = " + Msc.RndDecr(Xpr.GateOppBonus[i]));
					if ((Msc.RndDecr(Xpr.GateOppBonus[i]) == 6) || (Msc.RndDecr(Xpr.GateOppBonus[i]) == 10)) {
						bns[bctr] = Msc.RndDecr(Xpr.GateOppBonus[i]);
						bctr += 1;
					}
				}
			}
			Util.Trace("bns gate ctr " + bctr + " ", "" + Arrays.toString(bns));
			
			if (bctr > 0) {
				for (i=0; i<bctr; i++) {
					if (bns[i] == 10) {
						// 0-4 str
						slot = (int)Math.floor((Math.random() * 5));
						while (crds[slot] > 0) {
							slot = (int)Math.floor((Math.random() * 5));
						}
						int race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID]) * 0.1);
						rndC = 200 + (int)Math.floor(Math.random() * 100) + race * 400;
						while (vrs.CardData[rndC].CardID < 1) {
							rndC = 200 + (int)Math.floor(Math.random() * 100) + race * 400;
						}
						crds[slot] = rndC;
					}
					if (bns[i] == 6) {
						// 5-11 shp
						slot = (int)Math.floor((Math.random() * 7)) + 5;
						while (crds[slot] > 0) {
							slot = (int)Math.floor((Math.random() * 7)) + 5;
						}
						int race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID]) * 0.1);
						rndC = 0;
						while (vrs.CardData[rndC].CardID < 1) {
							rndC = (int)Math.floor(Math.random() * 100) + race * 400;
							if (vrs.CardData[rndC].CardID > 0) {
								int subT = (int)Math.floor(vrs.CardData[rndC].SubType * 0.1);
								subT = subT % 10;
								if ((subT != 1) && (subT != 2) && (subT != 7) && (subT != 8) && (subT != 9)) {
									rndC = 0;
								}
							}
						}
						crds[slot] = rndC;
					}
				}
			}
			
			// Gate key 5 sets how many of the seven gate opponents get a starter card: 5 for keys
			// 0, 3 and 7, all 7 for keys 1 and 8, 4 for keys 2 and 5, and 3 for keys 4 and 6. With
			// 7 the seed cut is skipped.
			gKey = Msc.RndDecr(Xpr.GateKeyRolls[5]);
			int count = 0;
			if ((gKey == 0) || (gKey == 3) || (gKey == 7)) {
				count = 5;
			}
			if ((gKey == 1) || (gKey == 8)) {
				count = 7;
			}
			if ((gKey == 2) || (gKey == 5)) {
				count = 4;
			}
			if ((gKey == 4) || (gKey == 6)) {
				count = 3;
			}
			
			boolean GateStarter = true;
			if (count != 7) {
				// random starter opps
				int[] vals = new int[7];
				// Uses the same seed values as CardStatBoostsAI but without the +3 shift, so it
				// usually keeps a different subset. Seed 4702 gives 4,7,0,2,6,3,10; with count 5,
				// opponents 2 (value 0) and 3 (value 2) lose the starter.
				vals[0] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.001);
				vals[1] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.01) % 10;
				vals[2] = (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.1) % 10;
				vals[3] = Msc.RndDecr(Xpr.GateSeed) % 10;
				vals[4] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.001);
				vals[5] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.01) % 10;
				vals[6] = 10 - (int)Math.floor(Msc.RndDecr(Xpr.GateSeed) * 0.1) % 10;
				int lowest = 10;
				int lowopp = 0;
				for (int dropoffs=(7-count); dropoffs>0; dropoffs--) {
					// drop the opponent with the lowest value
					lowest = 10;
					for (i=0; i<7; i++) {
						if ((vals[i] >= 0) && (vals[i] < lowest)) {
							lowest = vals[i];
							lowopp = i;
						}
					}
					vals[lowopp] = -1;
				}
				if (vals[Xpr.OppID] < 0) {
					GateStarter = false;
				}
			}
			
			if (GateStarter) {
				// Keys 7 and 8 give a structure starter. The other keys give a ship whose SubType
				// tens digit, mod 10, equals 1 for keys 0–1, 2 for keys 2–3, 3 for keys 4–5 and 4
				// for key 6.
				if ((gKey == 7) || (gKey == 8)) {
					// 0-4 str
					slot = (int)Math.floor((Math.random() * 5));
					while (crds[slot] > 0) {
						slot = (int)Math.floor((Math.random() * 5));
					}
					int race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID]) * 0.1);
					rndC = 200 + (int)Math.floor(Math.random() * 100) + race * 400;
					while (vrs.CardData[rndC].CardID < 1) {
						rndC = 200 + (int)Math.floor(Math.random() * 100) + race * 400;
					}
					crds[slot] = rndC;
				} else {
					int subtype = -1;
					if ((gKey == 0) || (gKey == 1)) {
						subtype = 1;
					}
					if ((gKey == 2) || (gKey == 3)) {
						subtype = 2;
					}
					if ((gKey == 4) || (gKey == 5)) {
						subtype = 3;
					}
					if (gKey == 6) {
						subtype = 4;
					}
					// 5-11 shp
					slot = (int)Math.floor((Math.random() * 7)) + 5;
					while (crds[slot] > 0) {
						slot = (int)Math.floor((Math.random() * 7)) + 5;
					}
					int race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[Xpr.OppID]) * 0.1);
					rndC = 0;
					while (vrs.CardData[rndC].CardID < 1) {
						rndC = (int)Math.floor(Math.random() * 100) + race * 400;
						if (vrs.CardData[rndC].CardID > 0) {
							int subT = (int)Math.floor(vrs.CardData[rndC].SubType * 0.1);
							subT = subT % 10;
							if (subT != subtype) {
								rndC = 0;
							}
						}
					}
					crds[slot] = rndC;
				}
			}
		}
		
		int ctr = 0;
		for (i=0; i<12; i++) {
			if (crds[i] > 0) {
				ctr += 1;
			}
		}
		
		// Slots 60–71 are emptied in both arrays before filling, so no card from an earlier setup
		// stays behind. Each placed card gets DataID 60+i to match its slot.
		if (ctr > 0) {
			vrs.Plrs[ID].AutoPlace = true;
			
			for (i=60; i<72; i++) {
				vrs.Plrs[ID].DataMaster[i].CardID = 0;
				vrs.Plrs[ID].DeckMaster[i].CardID = 0;
			}
			
			for (i=0; i<12; i++) {
				if (crds[i] > 0) {
					vrs.Plrs[ID].DataMaster[60+i].CopyFromCard(vrs.CardData[crds[i]]);
					vrs.Plrs[ID].DeckMaster[60+i].CopyFromCard(vrs.CardData[crds[i]]);
					vrs.Plrs[ID].DataMaster[60+i].DataID = 60+i;
					vrs.Plrs[ID].DeckMaster[60+i].DataID = 60+i;
				}
			}
		}
		
	}
	
	
	/**
	 * Sets up base energy, the four defensive stat arrays, HP, starting energy stock and play
	 * counters for entry ID. It reads vrs.TmpBaseEng, which has to be 0–8 before the call. In each
	 * defensive array, index 0 holds the combined value of indexes 1 and 2.
	 */
	public static void BaseData(int ID) {
		int i = 0;
		
		String zero = Msc.RndEncr(0);
		
		vrs.Plrs[ID].BaseID = vrs.TmpBaseEng;
		for (i=0; i<9; i++) {
			vrs.Plrs[ID].BaseEng[i] = zero;
		}

		// Only the energy type given by TmpBaseEng produces energy: 2 units for type 8 and 1 unit
		// otherwise. TotEngGen and OldEngGen start equal to those values.
		if (vrs.TmpBaseEng == 8) {
			vrs.Plrs[ID].BaseEng[vrs.TmpBaseEng] = Msc.RndEncr(2);
		} else {
			vrs.Plrs[ID].BaseEng[vrs.TmpBaseEng] = Msc.RndEncr(1);
		}
		for (i=0; i<9; i++) {
			vrs.Plrs[ID].TotEngGen[i] = Msc.RndDecr(vrs.Plrs[ID].BaseEng[i]);
			vrs.Plrs[ID].OldEngGen[i] = vrs.Plrs[ID].TotEngGen[i];
		}
		
		for (i=0; i<3; i++) {
			vrs.Plrs[ID].Resist[i] = zero;
			vrs.Plrs[ID].Retal[i] = zero;
			vrs.Plrs[ID].Repair[i] = zero;
			vrs.Plrs[ID].Mitig[i] = zero;
		}
		
		// alliance mode, player
		
		if ((ID == 0) && (Cini.GameMode == 801)) {
			
			// Alliance skills 5, 6 and 4 are copied into slot 1 of resistance, retaliation and
			// repair as stored, without being read and written again. Mitigation becomes 13 minus
			// skill 7 when that skill is above zero, so level 3 gives 10.
			vrs.Plrs[ID].Resist[1] = Xpr.DAskillLevels[5];
			
			vrs.Plrs[ID].Retal[1] = Xpr.DAskillLevels[6];
			
			vrs.Plrs[ID].Repair[1] = Xpr.DAskillLevels[4];
			
			if (Msc.RndDecr(Xpr.DAskillLevels[7]) > 0) {
				vrs.Plrs[ID].Mitig[1] = Msc.RndEncr(13 - Msc.RndDecr(Xpr.DAskillLevels[7]));
			}
			
		}
		
		// AI
		
		if (ID == 1) {
			
			// regular combat
			if (Cini.GameMode == 800) {
				vrs.Plrs[ID].Resist[1] = Msc.RndEncr(RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 0));
				
				vrs.Plrs[ID].Retal[1] = Msc.RndEncr(RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 1));
				
				vrs.Plrs[ID].Repair[1] = Msc.RndEncr(RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 2));
				
				vrs.Plrs[ID].Mitig[1] = Msc.RndEncr(RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 3));
			}
			
			// daily alliance
			if (Cini.GameMode == 801) {
				vrs.Plrs[ID].Resist[1] = Msc.RndEncr(GateOppBaseStats(Xpr.OppID, 0));
				
				vrs.Plrs[ID].Retal[1] = Msc.RndEncr(GateOppBaseStats(Xpr.OppID, 1));
				
				vrs.Plrs[ID].Repair[1] = Msc.RndEncr(GateOppBaseStats(Xpr.OppID, 2));
				
				vrs.Plrs[ID].Mitig[1] = Msc.RndEncr(GateOppBaseStats(Xpr.OppID, 3));
			}
			
		}
		
		// totals from slots 1 and 2
		
		vrs.Plrs[ID].Resist[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Resist[1]) + Msc.RndDecr(vrs.Plrs[ID].Resist[2]));
		
		vrs.Plrs[ID].Retal[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Retal[1]) + Msc.RndDecr(vrs.Plrs[ID].Retal[2]));
		
		vrs.Plrs[ID].Repair[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Repair[1]) + Msc.RndDecr(vrs.Plrs[ID].Repair[2]));
		
		// Mitig[0] takes the lowest positive slot. With no positive slot it keeps the zero
		// written above.
		if ((Msc.RndDecr(vrs.Plrs[ID].Mitig[1]) > 0) && ((Msc.RndDecr(vrs.Plrs[ID].Mitig[2]) <= 0) || (Msc.RndDecr(vrs.Plrs[ID].Mitig[1]) <= Msc.RndDecr(vrs.Plrs[ID].Mitig[2])))) {
			vrs.Plrs[ID].Mitig[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Mitig[1]));
		}
		if ((Msc.RndDecr(vrs.Plrs[ID].Mitig[2]) > 0) && ((Msc.RndDecr(vrs.Plrs[ID].Mitig[1]) <= 0) || (Msc.RndDecr(vrs.Plrs[ID].Mitig[2]) < Msc.RndDecr(vrs.Plrs[ID].Mitig[1])))) {
			vrs.Plrs[ID].Mitig[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Mitig[2]));
		}
		
		
		// HP starts at 75 for the non-AI side, plus alliance skill 0 in gate mode. The AI side
		// uses the computed HP stat. In gate mode the AI's current HP is then taken from the
		// stored GateOppHPs, so damage from earlier attempts carries over while MaxHP stays at the
		// full value.
		int HP = 75;
		
		if ((ID == 0) && (Cini.GameMode == 801)) {
			HP += Msc.RndDecr(Xpr.DAskillLevels[0]);
		}
		
		if (ID == 1) {
			if (Cini.GameMode == 800) {
				HP = RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 6);
			}
			if (Cini.GameMode == 801) {
				HP = GateOppBaseStats(Xpr.OppID, 6);
			}
		}
		
		vrs.Plrs[ID].CrrHP = Msc.RndEncr(HP);
		if ((Cini.GameMode == 801) && (ID == 1)) {
			vrs.Plrs[ID].CrrHP = Xpr.GateOppHPs[Xpr.OppID];
		}
		vrs.Plrs[ID].MaxHP = Msc.RndEncr(HP);

		
		vrs.Plrs[ID].DispCrrHP = Msc.RndDecr(vrs.Plrs[ID].CrrHP);
		vrs.Plrs[ID].DispMaxHP = Msc.RndDecr(vrs.Plrs[ID].MaxHP);
		
		// There are eight stock entries against nine energy generators, and each bonus point adds
		// 1 to a random one of the eight. OldStock mirrors each new value.
		for (i=0; i<8; i++) {
			vrs.Plrs[ID].EngStock[i] = zero;
			vrs.Plrs[ID].OldStock[i] = 0;
		}
		
		// +1 random eng per skill level
		
		if ((ID == 0) && (Cini.GameMode == 801)) {
			int eng = 0;
			eng = Msc.RndDecr(Xpr.DAskillLevels[1]);
			
			for (i=0; i<eng; i++) {
				int rnd = (int)Math.floor(Math.random() * 8);
				vrs.Plrs[ID].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd]) + 1);
				vrs.Plrs[ID].OldStock[rnd] = Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd]);
			}
		}
		
		// +1 random eng per bonus
		
		if (ID == 1) {
			int eng = 0;
			if (Cini.GameMode == 800) {
				eng = RegularOppBaseStats(Xpr.AreaID, Xpr.OppID, 4);
			}
			if (Cini.GameMode == 801) {
				eng = GateOppBaseStats(Xpr.OppID, 4);
			}
			
			for (i=0; i<eng; i++) {
				int rnd = (int)Math.floor(Math.random() * 8);
				vrs.Plrs[ID].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd]) + 1);
				vrs.Plrs[ID].OldStock[rnd] = Msc.RndDecr(vrs.Plrs[ID].EngStock[rnd]);
			}
		}
		
		// All four play counters start at 99. PlayCtrs receive the same stored values as
		// PlayCtrsBase.
		for (i=0; i<4; i++) {
			vrs.Plrs[ID].PlayCtrsBase[i] = Msc.RndEncr(99);
		}
		for (i=0; i<4; i++) {
			vrs.Plrs[ID].PlayCtrs[i] = vrs.Plrs[ID].PlayCtrsBase[i];
		}
		
	}
	
	
	/**
	 * Returns one derived value for regular opponent opp in areaID: stat 0 resistance, 1
	 * retaliation, 2 repair, 3 mitigation, 4 starting energy, 5 combat boosts and 6 HP. Only
	 * beaten opponents 0–3 add bonuses, and opp itself changes only the HP result.
	 */
	public static int RegularOppBaseStats(int areaID, int opp, int stat) {
		int statVal = 0;
		int[] bns = new int[] {-1, -1, -1, -1};
		int i = 0;
		
		int tier = areaID % 3;
		
		for (i=0; i<4; i++) {
			// read bonus values
			if (RegularOppDefeated(areaID, i)) {
				// Tier-0 areas and opponents 0 and 2 store a single code from 0 to 5. In tiers 1
				// and 2, opponents 1 and 3 store two digits, and the tens digit is the base-stat
				// code; for example, 21 gives 2, repair.
				if ((tier == 0) || (i == 0) || (i == 2)) {
					// single bonus
					bns[i] = Xpr.OppBsts[areaID * 4 + i];
				} else {
					// combined bonus, tens digit
					bns[i] = (int)Math.floor(Xpr.OppBsts[areaID * 4 + i] * 0.1);
				}
			}
		}

		if (stat == 0) {
			statVal = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 4) {
					statVal += 1;
				}
			}
		}
		
		if (stat == 1) {
			statVal = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 3) {
					statVal += 1;
				}
			}
		}
		
		if (stat == 2) {
			statVal = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 2) {
					statVal += 2;
				}
			}
		}
		
		if (stat == 3) {
			statVal = 0;
			int mCtr = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 1) {
					mCtr += 1;
				}
			}
			// One mitigation bonus gives 7 and two give 6. With none the result stays 0, which the
			// info text shows as no mitigation.
			if (mCtr > 0) {
				statVal = 8 - mCtr;
			}
		}

		if (stat == 4) {
			statVal = 0;
			for (i=0; i<4; i++) {
				if (bns[i] == 5) {
					statVal += 3;
				}
			}
		}
		
		// Combat boosts depend only on Plr.Level(): 1 from level 90, 2 from 100 and 3 from 110.
		if (stat == 5) {
			statVal = 0;
			i = (int)Plr.Level();
			if (i >= 90) {
				statVal = 1;
			}
			if (i >= 100) {
				statVal = 2;
			}
			if (i >= 110) {
				statVal = 3;
			}
		}
		
		// Example for a tier-1 area boss at level 40 with one HP bonus: 75 + 10 = 85, ×1.15 gives
		// 97.75, rounded to 98, ×1.5 gives 147, ×1.2 gives 176.4, rounded to 176. Tiers 1 and 2
		// get both the 75 base and the 1.15 factor.
		if (stat == 6) {
			statVal = 60;
			if (tier > 0) {
				statVal = 75;
			}
			statVal += (int)Math.floor(Plr.Level() * 0.25);
			
			if (areaID % 3 > 0) {
				statVal = (int)(Math.round(statVal * 1.15));
			}
			
			if (opp == 4) {
				statVal = (int)Math.round(statVal * 1.5);
			}
			
			double hpMod = 1;
			
			for (i=0; i<4; i++) {
				
				if (bns[i] == 0) {
					hpMod += 0.2;
				}
				
			}
			
			statVal = (int)Math.round(statVal * hpMod);
		}
		
		return statVal;
	}
	
	
	/**
	 * Works like RegularOppBaseStats for the seven gate opponents: bonuses come from beaten
	 * opponents 0–5, the boss is opponent 6, and difficulty comes from GateCurrDiff rather than
	 * the player level.
	 */
	public static int GateOppBaseStats(int opp, int stat) {
		int statVal = 0;
		int[] bns = new int[] {-1, -1, -1, -1, -1, -1};
		int i = 0;
		
		for (i=0; i<6; i++) {
			// read bonus values
			if (GateOppDefeated(i)) {
				bns[i] = Msc.RndDecr(Xpr.GateOppBonus[i]);
				// Codes above 5 are card-side bonuses, which CardStatBoostsAI and
				// AddAutoPlaceCards handle, so they are dropped here.
				if (bns[i] > 5) {
					bns[i] = -1;
				}
			}
		}

		if (stat == 0) {
			statVal = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 4) {
					statVal += 1;
				}
			}
		}
		
		if (stat == 1) {
			statVal = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 3) {
					statVal += 1;
				}
			}
		}
		
		if (stat == 2) {
			statVal = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 2) {
					statVal += 2;
				}
			}
		}
		
		if (stat == 3) {
			statVal = 0;
			int mCtr = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 1) {
					mCtr += 1;
				}
			}
			if (mCtr > 0) {
				statVal = 8 - mCtr;
			}
		}

		if (stat == 4) {
			statVal = 0;
			for (i=0; i<6; i++) {
				if (bns[i] == 5) {
					statVal += 3;
				}
			}
		}
		
		if (stat == 5) {
			statVal = 0;
			i = Msc.RndDecr(Xpr.GateCurrDiff);
			if (i >= 90) {
				statVal = 1;
			}
			if (i >= 100) {
				statVal = 2;
			}
			if (i >= 110) {
				statVal = 3;
			}
		}
		
		// HP is 50 plus a quarter of GateCurrDiff, ×1.5 for the boss, +20% per HP bonus, capped at
		// 4000. Difficulty 50 for the boss with two HP bonuses gives 50 + 12 = 62, then 93, then
		// ×1.4 = 130.2, rounded to 130.
		if (stat == 6) {
			statVal = 50;
			statVal += (int)Math.floor(Msc.RndDecr(Xpr.GateCurrDiff) * 0.25);
			
			if (opp == 6) {
				statVal = (int)(Math.round(statVal * 1.5));
			}
			
			
			double hpMod = 1;
			
			for (i=0; i<6; i++) {
				if (bns[i] == 0) {
					hpMod += 0.2;
				}
			}
			
			statVal = (int)Math.round(statVal * hpMod);
			
			if (statVal > 4000) {
				statVal = 4000;
			}
		}
		
		return statVal;
	}
	
	
	/**
	 * Fills the four Xpr.OppInfos strings for a regular opponent: its stats, the bonus it gives
	 * when beaten, the bonuses already active and its reward. All numbers come from
	 * RegularOppBaseStats and the area's OppBsts entries.
	 */
	public static void GenRegularOppInfos(int areaID, int opp) {
		String text = "";
		int i = 0;
		
		int tier = areaID % 3;
		
		int race = (int)Math.floor(areaID / 3.0);
		
		// 1st box
		text = "Opponent stats :\n<fs24>" + RegularOppBaseStats(areaID, opp, 6);
		text += " HP, ";
		text += vrs.RaceNames[race + 9] + "\nbase : ";
		text += RegularOppBaseStats(areaID, opp, 0) + " resistance, ";
		text += RegularOppBaseStats(areaID, opp, 1) + " retaliation, ";
		text += RegularOppBaseStats(areaID, opp, 2) + " repair, ";
		int mitig = RegularOppBaseStats(areaID, opp, 3);
		if (mitig == 0) {
			text += "no mitigation.";
		} else {
			text += "" + mitig + " mitigation.";
		}
		text += "\n+" + RegularOppBaseStats(areaID, opp, 4);
		text += " starting energy.\n+" + RegularOppBaseStats(areaID, opp, 5) + " combat boost(s).";
		
		Xpr.OppInfos[0] = text;
		
		// 2nd box
		text = "On defeat :\n<fs24>When you defeat this opponent, all other opponents (and the boss) in this area will receive these modifiers :\n";

		if (opp == 4) {
			// no bonus given by boss
			text += "(the boss doesn't grant a bonus to other opponents)";
		} else {
			// A combined code shows two texts: the tens digit as index 0–5 and the ones digit plus
			// 6. For example, 43 shows BoostTexts[4] and BoostTexts[9].
			if ((tier == 0) || (opp == 0) || (opp == 2)) {
				text += BoostTexts[Xpr.OppBsts[areaID * 4 + opp]];
			} else {
				text += BoostTexts[(int)Math.floor(Xpr.OppBsts[areaID * 4 + opp] * 0.1)];
				text += ", ";
				text += BoostTexts[Xpr.OppBsts[areaID * 4 + opp] % 10 + 6];
			}
		}
		
		Xpr.OppInfos[1] = text;
		
		// 3rd box
		text = "Active modifiers :\n<fs24>";
		
		int ctr = 0;
		
		for (i=0; i<4; i++) {
			if (RegularOppDefeated(areaID, i)) {
				if (ctr != 0) {
					text += ", ";
				}
				if ((tier == 0) || (i == 0) || (i == 2)) {
					text += BoostTexts[Xpr.OppBsts[areaID * 4 + i]];
				} else {
					text += BoostTexts[(int)Math.floor(Xpr.OppBsts[areaID * 4 + i] * 0.1)];
					text += ", ";
					text += BoostTexts[Xpr.OppBsts[areaID * 4 + i] % 10 + 6];
				}
				ctr += 1;
			}
		}
		if (ctr == 0) {
			text += "(no modifiers active yet)";
		}
		
		Xpr.OppInfos[2] = text;
		
		// 4th box
		text = "Reward :\n<fs24>";
		
		// The reward text matches the counters RegularDuelVictory raises. Tier 0 gives Uncommon
		// (Rewards[race*2]) for opponents 0–3 and Elite (race*2+1) for the boss. Higher tiers give
		// Elite, and the boss also gives Uncommon.
		if (RegularOppDefeated(areaID, opp)) {
			text += "You have already defeated this opponent.";
		} else {
			// give reward
			if (tier == 0) {
				if (opp < 4) {
					text += "Uncommon " + vrs.RaceNames[race] + " card of your choice.";
				} else {
					text += "Elite " + vrs.RaceNames[race] + " card of your choice.";
				}
			} else if (opp < 4) {
				text += "Elite " + vrs.RaceNames[race] + " card of your choice.";
			} else {
				text += "Elite and Uncommon " + vrs.RaceNames[race] + " card of your choice.";
			}
		}
		
		Xpr.OppInfos[3] = text;
		
	}
	
	
	/**
	 * Fills the same four info boxes for gate opponent opp. The first shows current HP over the
	 * computed maximum and two races taken from the tens and ones digits of GateOppRaces; for
	 * example, 47 gives race names 13 and 16.
	 */
	public static void GenGateOppInfos(int opp) {
		String text = "";
		int i = 0;
		
		// 1st box
		text = "Opponent stats :\n<fs24>" + Msc.RndDecr(Xpr.GateOppHPs[opp]);
		text += "/" + GateOppBaseStats(opp, 6);
		text += " HP, ";
		i = Msc.RndDecr(Xpr.GateOppRaces[opp]);
		text += vrs.RaceNames[(int)Math.floor(i * 0.1) + 9] + "/";
		text += vrs.RaceNames[i % 10 + 9] + "\nbase : ";
		text += GateOppBaseStats(opp, 0) + " resistance, ";
		text += GateOppBaseStats(opp, 1) + " retaliation, ";
		text += GateOppBaseStats(opp, 2) + " repair, ";
		int mitig = GateOppBaseStats(opp, 3);
		if (mitig == 0) {
			text += "no mitigation.";
		} else {
			text += "" + mitig + " mitigation.";
		}
		text += "\n+" + GateOppBaseStats(opp, 4);
		text += " starting energy, +" + GateOppBaseStats(opp, 5) + " combat boost(s).";
		
		Xpr.OppInfos[0] = text;
		
		// 2nd box
		text = "On defeat :\n<fs24>When you defeat this opponent, all other opponents (and the boss) in this area will receive this modifiers :\n";

		if (opp == 6) {
			// no bonus given by boss
			text += "(the boss doesn't grant a bonus to other opponents)";
		} else {
			// The stored gate bonus 0–11 indexes BoostTexts directly, with no digit split.
			i = Msc.RndDecr(Xpr.GateOppBonus[opp]);
			text += BoostTexts[i];
		}
		
		Xpr.OppInfos[1] = text;
		
		// 3rd box
		text = "Active modifiers :\n<fs24>";
		
		int ctr = 0;
		
		for (i=0; i<6; i++) {
			if (GateOppDefeated(i)) {
				if (ctr != 0) {
					text += ", ";
				}
				text += BoostTexts[Msc.RndDecr(Xpr.GateOppBonus[i])];
				ctr += 1;
			}
		}
		if (ctr == 0) {
			text += "(no modifiers active yet)";
		}
		
		Xpr.OppInfos[2] = text;
		
		// 4th box
		text = "Reward :\n<fs24>";
		
		if (GateOppDefeated(opp)) {
			text += "You have already defeated this opponent.";
		} else {
			// give reward
			text += DaPoint(opp) + " Dimensional Affinity points.";
		}
		
		Xpr.OppInfos[3] = text;
		
	}
	
	
	/**
	 * Multiplier 0.25 (0.75 for the boss), plus 0.1 for each beaten opponent 0–5, scaled by 1 +
	 * GateDaBonus/100 and applied to GateCurrDiff, rounded. Difficulty 100, one beaten opponent
	 * and bonus 20 give 0.35 × 1.2 × 100 = 42.
	 */
	private static int DaPoint(int opp) {
		int i = 0;
		int pts = 0;
		
		double lvlPts = 0.25;
		
		if (opp == 6) {
			lvlPts = 0.75;
		}
		
		for (i=0; i<6; i++) {
			if (GateOppDefeated(i)) {
				lvlPts += 0.1;
			}
		}
		
		lvlPts *= 1 + Msc.RndDecr(Xpr.GateDaBonus) * 0.01;
		
		pts = (int)Math.round(Msc.RndDecr(Xpr.GateCurrDiff) * lvlPts);
		
		return pts;
	}
	
	
	/**
	 * Settles one gate fight. An attempt is always used, but never below zero. A win adds points,
	 * marks the opponent and may reward or boost. A loss stores the opponent's remaining HP share.
	 * Either way the gate record is rebuilt with ExploreDataGen(2) and passed to
	 * Plr.UpdateExploreData.
	 */
	public static void GateDuelCombatEnd(boolean won) {
		int val = 0;
		
		val = Msc.RndDecr(Xpr.GateAttemptsLeft) - 1;
		if (val < 0) {
			val = 0;
		}
		Xpr.GateAttemptsLeft = Msc.RndEncr(val);
		
		if (won) {

			// DaPoint runs before the defeated mask changes, so the beaten opponent is not counted
			// in its own reward and the amount matches the reward box.
			val = Msc.RndDecr(Xpr.UnspentDApts) + DaPoint(Xpr.OppID);
			Xpr.UnspentDApts = Msc.RndEncr(val);
			Plr.UpdateExploreData(1, ExploreDataGen(1));
			
			// Adds 2 to the power of OppID, the bit GateOppDefeated reads back; for example, OppID
			// 3 adds 8.
			val = Msc.RndDecr(Xpr.GateDefeatedOpps);
			if (Xpr.OppID == 0) {
				val += 1;
			}
			if (Xpr.OppID == 1) {
				val += 2;
			}
			if (Xpr.OppID == 2) {
				val += 4;
			}
			if (Xpr.OppID == 3) {
				val += 8;
			}
			if (Xpr.OppID == 4) {
				val += 16;
			}
			if (Xpr.OppID == 5) {
				val += 32;
			}
			if (Xpr.OppID == 6) {
				val += 64;
			}
			Xpr.GateDefeatedOpps = Msc.RndEncr(val);
			
			Xpr.GateOppHPs[Xpr.OppID] = Msc.RndEncr(0);
			
			if (Xpr.OppID == 6) {
				// boss beaten at max difficulty: raise max difficulty and add a reward
				if (Msc.RndDecr(Xpr.GateCurrDiff) == Msc.RndDecr(Xpr.GateMaxDiff)) {
					int maxdiff = Msc.RndDecr(Xpr.GateMaxDiff) + 5;
					if (maxdiff  > 4000) {
						maxdiff = 4000;
					}
					Xpr.GateMaxDiff = Msc.RndEncr(maxdiff);
					int attempts = 0;
					int race = (int)Math.floor(Math.random() * 9);
					attempts = 100;
					while ((attempts > 0) && (Msc.RndDecr(Xpr.Rewards[race * 2 + 1]) >= 64)) {
						race = (int)Math.floor(Math.random() * 9);
						attempts -= 1;
					}
					Xpr.Rewards[race * 2 + 1] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[race * 2 + 1]) + 1);
					if (Msc.RndDecr(Xpr.Rewards[race * 2 + 1]) > 63) {
						Xpr.Rewards[race * 2 + 1] = Msc.RndEncr(63);
					}
					Plr.UpdateExploreData(0, ExploreDataGen(0));
				}
			} else {
				// A beaten non-boss with bonus 0 raises the stored HP of every undefeated gate
				// opponent, boss included, by 20% but not above its maximum. A stored 80 with a
				// maximum of 90 becomes 96, which is capped to 90.
				if (Msc.RndDecr(Xpr.GateOppBonus[Xpr.OppID]) == 0) {
					// hp boost for all remaining
					for (int opp=0; opp<7; opp++) {
						if (!GateOppDefeated(opp)) {
							int crrHP = (int)Math.round(Msc.RndDecr(Xpr.GateOppHPs[opp]) * 1.2);
							if (crrHP > GateOppBaseStats(opp, 6)) {
								crrHP = GateOppBaseStats(opp, 6);
							}
							Xpr.GateOppHPs[opp] = Msc.RndEncr(crrHP);
						}
					}
				}
			}
			
		} else {
			
			// The opponent keeps the same HP share it ended the fight with, applied to its current
			// maximum and kept between 1 and that maximum. Ending at 30 of 120 with a maximum of
			// 200 stores 50.
			int crrHP = Msc.RndDecr(vrs.Plrs[1].CrrHP);
			int maxHP = Msc.RndDecr(vrs.Plrs[1].MaxHP);
			double perc =  (double)crrHP / (double)maxHP;
			int oppMaxHp = GateOppBaseStats(Xpr.OppID, 6);
			int oppCrrHp = (int)Math.round(perc * oppMaxHp);
			if (oppCrrHp < 1) {
				oppCrrHp = 1;
			}
			if (oppCrrHp > oppMaxHp) {
				oppCrrHp = oppMaxHp;
			}
			Xpr.GateOppHPs[Xpr.OppID] = Msc.RndEncr(oppCrrHp);
		}

		// save hp's and/or points
		Plr.UpdateExploreData(2, ExploreDataGen(2));
		
	}
	
	
	/**
	 * Acts only on the first win against this opponent. It sets the opponent's bit in AreaProgress
	 * (five bits, capped at 31), raises the reward counters shown in the reward box, each capped
	 * at 63, and passes the rebuilt area data to Plr.UpdateExploreData.
	 */
	public static void RegularDuelVictory() {
		
		if (!RegularOppDefeated(Xpr.AreaID, Xpr.OppID)) {
			// mark opponent as defeated
			int i = Msc.RndDecr(Xpr.AreaProgress[Xpr.AreaID]);
			if (Xpr.OppID == 0) {
				i += 1;
			}
			if (Xpr.OppID == 1) {
				i += 2;
			}
			if (Xpr.OppID == 2) {
				i += 4;
			}
			if (Xpr.OppID == 3) {
				i += 8;
			}
			if (Xpr.OppID == 4) {
				i += 16;
			}
			if (i > 31) {
				i = 31;
			}
			Xpr.AreaProgress[Xpr.AreaID] = Msc.RndEncr(i);
			
			// Beating the boss (opponent 4) sets Xpr.SubScreen to 0.
			if (Xpr.OppID == 4) {
				Xpr.SubScreen = 0;
			}
			
			// add/increase reward flags
			int tier = Xpr.AreaID % 3;
			int race = (int)Math.floor(Xpr.AreaID / 3.0);
			if (tier == 0) {
				if (Xpr.OppID == 4) {
					Xpr.Rewards[race * 2 + 1] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[race * 2 + 1]) + 1);
					if (Msc.RndDecr(Xpr.Rewards[race * 2 + 1]) > 63) {
						Xpr.Rewards[race * 2 + 1] = Msc.RndEncr(63);
					}
				} else {
					Xpr.Rewards[race * 2] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[race * 2]) + 1);
					if (Msc.RndDecr(Xpr.Rewards[race * 2]) > 63) {
						Xpr.Rewards[race * 2] = Msc.RndEncr(63);
					}
				}
			} else {
				if (Xpr.OppID == 4) {
					Xpr.Rewards[race * 2] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[race * 2]) + 1);
					if (Msc.RndDecr(Xpr.Rewards[race * 2]) > 63) {
						Xpr.Rewards[race * 2] = Msc.RndEncr(63);
					}
				}
				Xpr.Rewards[race * 2 + 1] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[race * 2 + 1]) + 1);
				if (Msc.RndDecr(Xpr.Rewards[race * 2 + 1]) > 63) {
					Xpr.Rewards[race * 2 + 1] = Msc.RndEncr(63);
				}
			}
			
			// save to expl score
			Plr.UpdateExploreData(0, ExploreDataGen(0));
		}
	}
	
	
	/**
	 * Parses the gate record at fixed character offsets in the order ExploreDataGen(2) writes
	 * them. A field that is missing or out of range is generated or clamped and sets GenGateData,
	 * and in that case the rebuilt record is passed to Plr.UpdateExploreData at the end.
	 */
	public static void ValidateGateData(String dat) {
		int i = 0;
		int val = 0;
		int off = 0;
		
		boolean GenGateData = false;
		
		if (dat.length() >= 1) {
			Xpr.GateIsActive = Msc.RndEncr(Msc.FixDecr(dat.substring(0, 1)));
			if (Msc.RndDecr(Xpr.GateIsActive) > 1) {
				Xpr.GateIsActive = Msc.RndEncr(1);
			}
		} else {
			Xpr.GateIsActive = Msc.RndEncr(0);
			GenGateData = true;
		}
		
		// Nine one-character key rolls follow the active flag at index 0. Each must decode to 0–9,
		// and any other value is replaced by a random digit.
		if (dat.length() >= 10) {
			for (i=0; i<9; i++) {
				Xpr.GateKeyRolls[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(1 + i, 2 + i)));
				if (Msc.RndDecr(Xpr.GateKeyRolls[i]) > 9) {
					Xpr.GateKeyRolls[i] = Msc.RndEncr((int)Math.floor(Math.random() * 10));
					GenGateData = true;
				}
			}
		} else {
			for (i=0; i<9; i++) {
				Xpr.GateKeyRolls[i] = Msc.RndEncr((int)Math.floor(Math.random() * 10));
			}
			GenGateData = true;
		}
		
		// Maximum difficulty is kept within 50–4000. Current difficulty is then kept between 5 and
		// that maximum, so the maximum has to be parsed first.
		if (dat.length() >= 12) {
			Xpr.GateMaxDiff = Msc.RndEncr(Msc.FixDecr(dat.substring(10, 12)));
			if (Msc.RndDecr(Xpr.GateMaxDiff) < 50) {
				Xpr.GateMaxDiff = Msc.RndEncr(50);
				GenGateData = true;
			}
			if (Msc.RndDecr(Xpr.GateMaxDiff) > 4000) {
				Xpr.GateMaxDiff = Msc.RndEncr(4000);
				GenGateData = true;
			}
		} else {
			Xpr.GateMaxDiff = Msc.RndEncr(50);
			GenGateData = true;
		}
		
		if (dat.length() >= 14) {
			Xpr.GateCurrDiff = Msc.RndEncr(Msc.FixDecr(dat.substring(12, 14)));
			if (Msc.RndDecr(Xpr.GateCurrDiff) < 5) {
				Xpr.GateCurrDiff = Msc.RndEncr(5);
				GenGateData = true;
			}
			if (Msc.RndDecr(Xpr.GateCurrDiff) > Msc.RndDecr(Xpr.GateMaxDiff)) {
				Xpr.GateCurrDiff = Xpr.GateMaxDiff;
				GenGateData = true;
			}
		} else {
			Xpr.GateCurrDiff = Msc.RndEncr(50);
			GenGateData = true;
		}
		
		if (dat.length() >= 15) {
			Xpr.GateReRolls = Msc.RndEncr(Msc.FixDecr(dat.substring(14, 15)));
		} else {
			// Missing counters get defaults from alliance skills: re-rolls are 2 plus skill 2, and
			// attempts, lower down, are 10 plus skill 3.
			Xpr.GateReRolls = Msc.RndEncr(2 + Msc.RndDecr(Xpr.DAskillLevels[2]));
			GenGateData = true;
		}
		
		if (dat.length() >= 29) {
			for (i=0; i<7; i++) {
				val = Msc.FixDecr(dat.substring(15 + i * 2, 17 + i * 2));
				// Each race value holds two race digits, and neither may be 9. A value such as 93
				// or 49 is replaced by two random digits from 0 to 8.
				if ((val % 10 == 9) || (val >= 90)) {
					val = (int)Math.floor(Math.random() * 9) * 10 + (int)Math.floor(Math.random() * 9);
					GenGateData = true;
				}
				Xpr.GateOppRaces[i] = Msc.RndEncr(val);
			}
		} else {
			for (i=0; i<7; i++) {
				val = (int)Math.floor(Math.random() * 9) * 10 + (int)Math.floor(Math.random() * 9);
				Xpr.GateOppRaces[i] = Msc.RndEncr(val);
			}
			GenGateData = true;
		}
		
		if (dat.length() >= 43) {
			for (i=0; i<7; i++) {
				Xpr.GateOppIDs[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(29 + i * 2, 31 + i * 2)));
			}
		} else {
			for (i=0; i<7; i++) {
				Xpr.GateOppIDs[i] = Msc.RndEncr(0);
			}
			GenGateData = true;
		}
		int race = 0;
		int cid = 0;
		// Runs after the races are set, because a missing or unknown opponent id (0, above 3900,
		// or without card data) is redrawn from one of its two races at race*400 + 1 to 199 until
		// a card whose CardID equals its index is found.
		for (i=0; i<7; i++) {
			val = Msc.RndDecr(Xpr.GateOppIDs[i]);
			if (val > 3900) {
				val = 0;
			}
			if (vrs.CardData[val].CardID < 1) {
				val = 0;
			}
			if (val == 0) {
				GenGateData = true;
				boolean found = false;
				cid = 0;
				while (found == false) {
					if (Math.random() < 0.5) {
						race = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[i]) * 0.1);
					} else {
						race = Msc.RndDecr(Xpr.GateOppRaces[i]) % 10;
					}
					cid = race * 400 + 1 + (int)Math.floor(Math.random() * 199.0);
					if (vrs.CardData[cid].CardID == cid) {
						found = true;
					}
				}
				Xpr.GateOppIDs[i] = Msc.RndEncr(cid);
			}
		}
		
		if (dat.length() >= 45) {
			val = Msc.FixDecr(dat.substring(43, 45));
			if (val > 127) {
				val = 127;
				GenGateData = true;
			}
			Xpr.GateDefeatedOpps = Msc.RndEncr(val);
		} else {
			Xpr.GateDefeatedOpps = Msc.RndEncr(0);
			GenGateData = true;
		}
		
		if (dat.length() >= 59) {
			for (i=0; i<7; i++) {
				Xpr.GateOppHPs[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(45 + i * 2, 47 + i * 2)));
			}
		} else {
			for (i=0; i<7; i++) {
				// Default HP comes from GateOppBaseStats, which reads GateDefeatedOpps and
				// GateCurrDiff, so both have to be parsed before this point.
				Xpr.GateOppHPs[i] = Msc.RndEncr(GateOppBaseStats(i, 6));
			}
			GenGateData = true;
		}

		if (dat.length() >= 65) {
			for (i=0; i<6; i++) {
				Xpr.GateOppBonus[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(59 + i, 60 + i)));
			}
		} else {
			// By default, odd opponents 1, 3 and 5 get card-side bonuses 6–11 and even opponents
			// 0, 2 and 4 get base-stat bonuses 0–5.
			for (i=0; i<6; i++) {
				if (i % 2 == 1) {
					Xpr.GateOppBonus[i] = Msc.RndEncr((int)Math.floor(Math.random() * 6) + 6);
				} else {
					Xpr.GateOppBonus[i] = Msc.RndEncr((int)Math.floor(Math.random() * 6));
				}
			}
			GenGateData = true;
		}

		if (dat.length() >= 66) {
			Xpr.GateAttemptsLeft = Msc.RndEncr(Msc.FixDecr(dat.substring(65, 66)));
		} else {
			Xpr.GateAttemptsLeft = Msc.RndEncr(10 + Msc.RndDecr(Xpr.DAskillLevels[3]));
			GenGateData = true;
		}
		
		if (dat.length() < 70) {
			// gen gate seed
			int gsd = 0;
			Xpr.GateSeed = "";
			int[] sds = new int[] {-1, -1, -1, -1};
			boolean found = false;
			for (i=0; i<4; i++) {
				found = false;
				while (found == false) {
					sds[i] = (int)Math.floor(Math.random() * 10);
					if (i == 1) {
						if (sds[1] == sds[0]) {
							sds[1] = -1;
						}
					}
					if (i == 2) {
						if ((sds[2] == sds[0]) || (sds[2] == sds[1])) {
							sds[2] = -1;
						}
					}
					if (i == 3) {
						if ((sds[3] == sds[0]) || (sds[3] == sds[1]) || (sds[3] == sds[2])) {
							sds[3] = -1;
						}
					}
					if (sds[i] >= 0) {
						found = true;
					}
				}
			}
			gsd = sds[0] * 1000 + sds[1] * 100 + sds[2] * 10 + sds[3];
			Xpr.GateSeed = Msc.RndEncr(gsd);
			GenGateData = true;
		} else {
			Xpr.GateSeed = Msc.RndEncr(Msc.FixDecr(dat.substring(66, 70)));
		}
		
		if (dat.length() >= 72) {
			Xpr.GateDaBonus = Msc.RndEncr(Msc.FixDecr(dat.substring(70, 72)));
		} else {
			Xpr.GateDaBonus = Msc.RndEncr(0);
		}
		
		// The fixed part ends at 72. off then moves past each variable block: a deck with a
		// two-character length, a flagship with a one-character length, up to three 37-character
		// boosts, and a mercenary flag followed by six characters. A short block sets off to the
		// end so that later blocks read nothing.
		off = 72;
		
		Xpr.GateDeckString = "";
		if (dat.length() >= 74) {
			val = Msc.FixDecr(dat.substring(72, 74));
			off = off + 2;
			if (val != 0) {
				if (dat.length() >= off + val) {
					Xpr.GateDeckString = dat.substring(off, off + val);
					off = off + val;

					// chk deck
					Plr.GenBaseStock(-1, false, true);
					DeckFnc.DeckStrToCards(-2, Xpr.GateDeckString);
					if (vrs.DstrError >= 0) {
						// deck corrupted
						Xpr.GateDeckString = "";
						GenGateData = true;
					}
					
				} else {
					off = dat.length();
					GenGateData = true;
				}
			}
		}
		
		if (Xpr.GateDeckString.equals("") && (Plr.ActDeck >= 0)) {
			Xpr.GateDeckString = Plr.Decks[Plr.ActDeck].DeckStr;
		}

		Xpr.GateFlagship = "";
		if (dat.length() >= off + 1) {
			val = Msc.FixDecr(dat.substring(off, off + 1));
			off = off + 1;
			if (val != 0) {
				if (dat.length() >= off + val) {
					Xpr.GateFlagship = dat.substring(off, off + val);
					off = off + val;
					
					// chk
					FlgFnc.GenBaseStock();
					if (!FlgFnc.ValFlagDat(Xpr.GateFlagship)) {
						// flag corrupted
						Xpr.GateFlagship = "";
						GenGateData = true;
					}
				} else {
					off = dat.length();
					GenGateData = true;
				}
			}
		}
		
		// Without a valid stored flagship, players at level 5 or above get their current flagship
		// data string.
		if (Xpr.GateFlagship.equals("") && (Plr.Level() >= 5)) {
			Xpr.GateFlagship = Plr.FlagShipDataStrings(true);
		}
		
		Xpr.GateBoosts = "";
		if (dat.length() >= off + 1) {
			val = Msc.FixDecr(dat.substring(off, off + 1));
			if (val > 3) {
				val = 3;
			}
			off += 1;
			if (val != 0) {
				if (dat.length() >= off + val * 37) {
					Xpr.GateBoosts = dat.substring(off, off + val * 37);
					off += val * 37;
				} else {
					off = dat.length();
					GenGateData = true;
				}
			}
		}
		for (i=0; i<3; i++) {
			Xpr.GateBoostObjs[i] = new Bsts();
		}
		// The three Bsts objects are always recreated, but only an active gate resets Plr.ActBsts
		// and marks each parsed 37-character boost with 999. A fourth boost cannot be read because
		// the count is capped at 3.
		if (Msc.RndDecr(Xpr.GateIsActive) == 1) {
			// register active boosts
			for (i=0; i<3; i++) {
				Plr.ActBsts[i] = -1;
			}
			if (Xpr.GateBoosts.length() >= 37) {
				Xpr.GateBoostObjs[0].DatStr = Xpr.GateBoosts.substring(0, 37);
				Xpr.GateBoostObjs[0].DataToBoost();
				Plr.ActBsts[0] = 999;
				if (Xpr.GateBoosts.length() >= 74) {
					Xpr.GateBoostObjs[1].DatStr = Xpr.GateBoosts.substring(37, 74);
					Xpr.GateBoostObjs[1].DataToBoost();
					Plr.ActBsts[1] = 999;
					if (Xpr.GateBoosts.length() >= 111) {
						Xpr.GateBoostObjs[2].DatStr = Xpr.GateBoosts.substring(74, 111);
						Xpr.GateBoostObjs[2].DataToBoost();
						Plr.ActBsts[2] = 999;
					}
				}
			}
		}
		
		Xpr.GateMerc = "";
		if (dat.length() >= off + 1) {
			val = Msc.FixDecr(dat.substring(off, off + 1));
			if (val > 1) {
				val = 1;
			}
			off += 1;
			if (val != 0) {
				if (dat.length() >= off + 6) {
					Xpr.GateMerc = dat.substring(off, off + 6);
					off += 6;
					
					// The mercenary record is kept only when its first two characters decode to an
					// existing card id.
					int mrcId = Msc.FixDecr(Xpr.GateMerc.substring(0, 2));
					if (vrs.CardData[mrcId].CardID <= 0) {
						// card corrupted
						Xpr.GateMerc = "";
						GenGateData = true;
					}
				} else {
					off = dat.length();
					GenGateData = true;
				}
			}
		}
		
		if (GenGateData) {
			Plr.UpdateExploreData(2, ExploreDataGen(2));
		}
	}
	
	
	/**
	 * Builds one stored string by type. Type 0 writes the progress masks for 27 areas with each
	 * group's two reward counters. Type 1 writes unspent points (up to 16777216, four characters)
	 * and twelve skill levels. Type 2 writes the gate record in the layout ValidateGateData reads.
	 */
	public static String ExploreDataGen(int type) {
		String dat = "";
		int i = 0;
		
		if (type == 0) {
			
			for (i=0; i<9; i++) {
				
				for (int j=0; j<3; j++) {
					dat += Msc.FixEncr(Msc.RndDecr(Xpr.AreaProgress[i * 3 + j]));
				}
				
				// The cap of 63 is written back into Xpr.Rewards itself, not just into the output.
				if (Msc.RndDecr(Xpr.Rewards[i * 2]) > 63) {
					Xpr.Rewards[i * 2] = Msc.RndEncr(63);
				}
				if (Msc.RndDecr(Xpr.Rewards[i * 2 + 1]) > 63) {
					Xpr.Rewards[i * 2 + 1] = Msc.RndEncr(63);
				}
				dat += Msc.FixEncr(Msc.RndDecr(Xpr.Rewards[i * 2]));
				dat += Msc.FixEncr(Msc.RndDecr(Xpr.Rewards[i * 2 + 1]));
			}
			
		}
		
		if (type == 1) {
			
			if (Msc.RndDecr(Xpr.UnspentDApts) > 16777216) {
				Xpr.UnspentDApts = Msc.RndEncr(16777216);
			}
			dat = Msc.FixEncrLen(Msc.RndDecr(Xpr.UnspentDApts), 4);
			
			int j = 0;
			for (i=0; i<12; i++) {
				j = Msc.RndDecr(Xpr.DAskillLevels[i]);
				// Skill levels above SkillMaxLvls are clamped only in the output; DAskillLevels
				// keeps its value.
				if (j > Xpr.SkillMaxLvls[i]) {
					j = Xpr.SkillMaxLvls[i];
				}
				dat += Msc.FixEncrLen(j, 2);
			}

		}
		
		if (type == 2) {
			
			if (Msc.RndDecr(Xpr.GateIsActive) == 0) {
				dat = "0";
			} else {
				dat = "1";
			}
			
			for (i=0; i<9; i++) {
				dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateKeyRolls[i]), 1);
			}
			
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateMaxDiff), 2);
			
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateCurrDiff), 2);
			
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateReRolls), 1);
			
			for (i=0; i<7; i++) {
				dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateOppRaces[i]), 2);
			}
			
			for (i=0; i<7; i++) {
				dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateOppIDs[i]), 2);
			}
			
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateDefeatedOpps), 2);
			
			for (i=0; i<7; i++) {
				dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateOppHPs[i]), 2);
			}
			
			for (i=0; i<6; i++) {
				dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateOppBonus[i]), 1);
			}
			
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateAttemptsLeft), 1);
			
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateSeed), 4);
			
			dat += Msc.FixEncrLen(Msc.RndDecr(Xpr.GateDaBonus), 2);
			
			if (Xpr.GateDeckString.equals("")) {
				dat += "00";
			} else {
				dat += Msc.FixEncrLen(Xpr.GateDeckString.length(), 2) + Xpr.GateDeckString;
			}
			
			if (Xpr.GateFlagship.equals("")) {
				dat += "0";
			} else {
				dat += Msc.FixEncrLen(Xpr.GateFlagship.length(), 1) + Xpr.GateFlagship;
			}
			
			if (Xpr.GateBoosts.equals("")) {
				dat += "0";
			} else {
				// Only whole 37-character boost records are written, and their count goes in one
				// character, so trailing partial data is dropped.
				int bctr = (int)Math.floor(Xpr.GateBoosts.length() / 37);
				dat += Msc.FixEncrLen(bctr, 1) + Xpr.GateBoosts.substring(0, bctr * 37);
			}
			
			if (Xpr.GateMerc.equals("")) {
				dat += "0";
			} else {
				dat += "1" + Xpr.GateMerc.substring(0, 6);
			}
			
		}
		
		return dat;
	}
	
	
	/**
	 * The cost is SkillCosts[skill] to the power level+1, capped at 1,000,000; base 3 at level 4
	 * costs 3^5 = 243. A power too large for int casts to Integer.MAX_VALUE and is then capped.
	 */
	public static int SkillUpgrCost(int skill, int level) {
		int cost = 0;
		cost = (int)Math.pow(Xpr.SkillCosts[skill], level + 1);
		if (cost > 1000000) {
			cost = 1000000;
		}
		return cost;
	}
	
	
	public static boolean RegularOppDefeated(int areaID, int opp) {
		// Reads the five-bit mask by subtracting 16, 8, 4, 2 and 1 in turn. AreaProgress 21
		// (16+4+1) marks opponents 4, 2 and 0 as beaten, and opp must be 0–4 to index opps.
		int val = Msc.RndDecr(Xpr.AreaProgress[areaID]);
		boolean[] opps = new boolean[5];
		
		if (val >= 16) {
			opps[4] = true;
			val -= 16;
		}
		if (val >= 8) {
			opps[3] = true;
			val -= 8;
		}
		if (val >= 4) {
			opps[2] = true;
			val -= 4;
		}
		if (val >= 2) {
			opps[1] = true;
			val -= 2;
		}
		if (val >= 1) {
			opps[0] = true;
		}
		
		return opps[opp];
	}
	
	
	public static boolean GateOppDefeated(int opp) {
		// Reads the seven-bit mask the same way, from 64 down: GateDefeatedOpps 69 (64+4+1) marks
		// opponents 6, 2 and 0. opp must be 0–6.
		int val = Msc.RndDecr(Xpr.GateDefeatedOpps);
		boolean[] opps = new boolean[7];
		
		if (val >= 64) {
			opps[6] = true;
			val -= 64;
		}
		if (val >= 32) {
			opps[5] = true;
			val -= 32;
		}
		if (val >= 16) {
			opps[4] = true;
			val -= 16;
		}
		if (val >= 8) {
			opps[3] = true;
			val -= 8;
		}
		if (val >= 4) {
			opps[2] = true;
			val -= 4;
		}
		if (val >= 2) {
			opps[1] = true;
			val -= 2;
		}
		if (val >= 1) {
			opps[0] = true;
		}
		
		return opps[opp];
	}
	
	
}
