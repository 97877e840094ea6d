package net.torlenix.hd3.fnc;

import com.badlogic.gdx.Gdx;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.ai.Calc;
import net.torlenix.hd3.ai.Hand;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Crd;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Gvr;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

/**
 * Turn-flow and end-of-game handling for a battle. Phases advance through vrs.ComPhase and
 * vrs.PhaseTimer. Cups.ComProgCtr is the per-phase step counter shared by Upkeep, AutoPlace and
 * CombatPhase.
 */
public class CmbFnc {

	/**
	 * Runs once when the game ends. Gover read through RndDecr is 100 for a win, 50 for a draw and
	 * 0 for a loss, as set in GlobalGoCheck. GoverDrops slots: 0 card, 1 boost slot+1, 2 merc
	 * card, 3 boost tokens, 4 merc tokens, 5 xp.
	 */
	public static void GameOverProc() {
		int i = 0;

		// Every drop slot starts as two encoded zeros, so a drop that is never set still reads as
		// 0.
		for (i = 0; i < 6; i++) { Gvr.GoverDrops[i] = Msc.RndEncr(0) + Msc.RndEncr(0); }
		Gvr.GoverDialog = -1;

		//Merc tokens
		if (Cini.AiMercKilled) {
			int min = 2;
			int max = 10;

			// A stronger opponent deck raises the minimum. Deck 60 against player 10 gives
			// round(50*0.04)=2, so min becomes 4.
			if (vrs.Plrs[1].DeckLevel > Plr.Level()) { min += (int)Math.round((vrs.Plrs[1].DeckLevel - Plr.Level()) * 0.04); }
			// Uniform integer from min to max inclusive.
			int Mtokens = (int)Math.floor(Math.random() * (max - min +1)) + min;

			//Scale based on deck level
			if (vrs.Plrs[1].DeckLevel < Plr.Level()) { Mtokens = (int)Math.round(Mtokens * ((double)vrs.Plrs[1].DeckLevel / (double)Plr.Level()) * ((double)vrs.Plrs[1].DeckLevel / (double)Plr.Level())); }
			// The floor of 2 is applied before the loss halving, so a lost game can still yield 1
			// token.
			if (Mtokens < 2) { Mtokens = 2; }

			//half tokens if the player didn't win
			if (Msc.RndDecr(vrs.Plrs[0].Gover) != 100) { Mtokens = (int)Math.round(Mtokens * 0.5); }

			//Max tokens reached?
			if (Plr.MercTokens() < 250000) {
				Gvr.GoverDrops[4] = Msc.RndEncr(Mtokens);
				int plrTokens = Plr.MercTokens();

				//correct for cap
				if (plrTokens + Mtokens > 250000) { Mtokens = 250000 - plrTokens; }
				Plr.ModMercTokens(Mtokens);
				Stats.AdjustStat(60, Mtokens);
			}
		}

		///If player won the fight ///////////
		if (Msc.RndDecr(vrs.Plrs[0].Gover) == 100) {
			int xpgain = 0;
			// Opponent level used for xp. Mode 2 takes the merc level, mode 800 the player's own
			// level and mode 801 the opponent deck level.
			int opplvl = Msc.RndDecr(Btl.OppDeckLvls[0]);
			double plrL;
			double oppL;
			if (Cini.GameMode == 2) { opplvl = Btl.Merc_currLvl; }
			if (Cini.GameMode == 800) { opplvl = Plr.Level(); }
			if (Cini.GameMode == 801) { opplvl = vrs.Plrs[1].DeckLevel; }

			//Grant experience
			xpgain = BtlFnc.XPgainWin(Cini.GameMode, opplvl);
			Gvr.GoverDrops[5] = Msc.RndEncr(xpgain);
			Plr.GainXp(xpgain);

			//Boost tokens, merc tokens
			int bonustokens = 0;
			int Btokens = 0;

			if (Cini.GameMode != 801 && Cini.GameMode != 800) 	{
				bonustokens = (int)Math.round(BtlFnc.DropRates(4, Cini.GameMode, 1)); //extra boosts for mode
				// 0 to 4 boost tokens plus the mode bonus.
				Btokens = (int)Math.floor(Math.random() * 5) + bonustokens; //with bonus
			} else {
				//bonus scales with player level
				bonustokens = (int)Math.round((double)Plr.Level() * 0.075);
				Btokens = (int)Math.floor(Math.random() * 5) + 1 + bonustokens;

				//bonus merc tokens
				if (Plr.MercTokens() < 250000) {
					// 0 to 2 plus half the bonus. A bonus of 3 gives round(1.5)=2, so 2 to 4
					// tokens.
					int Mtokens = (int)(Math.floor(Math.random() * 3) + (int)Math.round(bonustokens*0.5));

					if (Mtokens > 0) {
						Gvr.GoverDrops[4] = Msc.RndEncr(Mtokens);
						int plrTokens = Plr.MercTokens();
						if (plrTokens + Mtokens > 250000) { Mtokens = 250000 - plrTokens; }

						Plr.ModMercTokens(Mtokens);
						Stats.AdjustStat(60, Mtokens);
					}
				}
			}

			// Only balances above the cap zero the gain. A balance at or just below the cap is
			// trimmed by the cap correction further down.
			if (Plr.BoostTokens() > 250000) { Btokens = 0; }		//disable if player is near cap

			//mode 2 drops //////////////////////////
			if (Cini.GameMode == 2) {
				boolean MercDrop = false;
				// Drop rates come as percentages and are scaled to 0..1. Any rate above 0.95
				// always drops.
				double MercDropRate = BtlFnc.DropRates(1, Cini.GameMode, 1)*0.01;

				if (Math.random() < MercDropRate || MercDropRate > 0.95) {
					MercDrop = true;
				}

				//no merc drop at 35 merc cards
				Plr.GenMercCards();
				// MercCards_PUB holds 6 characters per card, so 35 cards is 210 characters.
				int MrcCtr = (int)Math.floor(Plr.MercCards_PUB.length() / 6);
				if (MrcCtr == 35) { MercDrop = false; }

				//no tokens on merc card drop but still allow if cap for token
				if (!MercDrop && Plr.MercTokens() < 250000) {
					int maxTokens = (int)Math.round(BtlFnc.DropRates(3, Cini.GameMode, 1));
					// Between max minus round(max/2) and max. With max 10 that is 5 to 10.
					int finTokens = maxTokens - (int)Math.round(Math.random() * maxTokens * 0.5);
					if (finTokens < 2) { finTokens = 2; }

					Gvr.GoverDrops[4] = Msc.RndEncr(finTokens);
					int plrTokens = Plr.MercTokens();
					if (plrTokens + finTokens > 250000) { finTokens = 250000 - plrTokens; }

					Plr.ModMercTokens(finTokens);
					Stats.AdjustStat(60, finTokens);
				}

				//Give out drop
				if (MercDrop) {
					String rndMrc = BtlFnc.MercDropStr();
					Plr.AddMercCard(rndMrc);
					Gvr.GoverDrops[2] = rndMrc;
					Stats.AdjustStat(62, 1);
				}

				//Mercenary boss levels and boss unlocks 
				if (Cini.Merc_currBoss != 200 || MrcBss.CustomOverride) {
					boolean updateMercData=false;
					Plr.GenMercBossLevels();
					int bID=0;
					if (Cini.Merc_currBoss != 200) { bID=Btl.Merc_currBoss; } else { bID = MrcBss.CustomID; }
					// The stored boss level maps to a merc level threshold. Stored 5 gives
					// (5-1)*3=12.
					int maxLvl = (Msc.RndDecr(Plr.MercBossLvls[bID])-1)*3;

					//disallow level up gain if we're already over the current level
					//but still allow gain to int(150/3)+1=51
					if (Cini.Merc_currLvl >= maxLvl && maxLvl < 150) {
						int newLvl = Msc.RndDecr(Plr.MercBossLvls[bID])+1;
						// The new stored level follows the merc level just beaten. Level 12 stores
						// 2+4=6, so the next threshold is 15.
						newLvl = 2+(int)Math.floor(Cini.Merc_currLvl/3);
						Plr.MercBossLvls[bID] = Msc.RndEncr(newLvl);
						updateMercData=true;
					}

					//give unlocks
					if (BtlFnc.MercBossUnlocks()) {
						updateMercData=true;
					}

					//update unlocks if needed
					if (updateMercData) { Plr.FullMercBossData(); }
				}
			}

			//mode 900 drops ///////////////////////////////
			if (Cini.GameMode == 900) {
				if (Cini.SubMode == 0) {		//card drop
					boolean CardDrop = false;
					double CDrate = BtlFnc.DropRates(0, Cini.GameMode, 1)*0.01;

					if (Math.random() < CDrate || CDrate > 0.95) { CardDrop = true; }

					//give card drop
					if (CardDrop) {
						// A card ID of 0 or less means no card could be chosen, so CardDrop is
						// reset to false.
						int crd = BtlFnc.CardDropID();
						if (crd > 0) {
							CardDrop = true;
							Gvr.GoverDrops[0] = Msc.RndEncr(crd);
							Plr.SingleCardModify(crd, true);
							Stats.AdjustStat(63, 1);
						} else { CardDrop = false; }
					}
				}

				if (Cini.SubMode == 1) {	//merc card or card drop
					boolean MercDrop = false;
					double MDrate = BtlFnc.DropRates(1, Cini.GameMode, 1)*0.01;
					double CDrate = BtlFnc.DropRates(0, Cini.GameMode, 1)*0.01;

					if (Math.random() < MDrate || MDrate > 0.95) { MercDrop = true; }

					//no merc drop at 35 merc cards
					if (MercDrop) {
						Plr.GenMercCards();
						int MrcCtr = (int)Math.floor(Plr.MercCards_PUB.length() / 6);
						if (MrcCtr == 35) { MercDrop = false; }

						//force card drop
						if (!MercDrop) { CDrate = 1; }
					}

					//give out merc drop
					if (MercDrop) {
						String rndMrc = BtlFnc.MercDropStr();
						Plr.AddMercCard(rndMrc);
						Gvr.GoverDrops[2] = rndMrc;
						Stats.AdjustStat(62, 1);
					} else {
						//card drop, using card chance
						boolean CardDrop = false;

						if (Math.random() < CDrate || CDrate > 0.95) { CardDrop = true; }
						if (CardDrop) {
							int crd = BtlFnc.CardDropID();
							if (crd > 0) {
								CardDrop = true;
								Gvr.GoverDrops[0] = Msc.RndEncr(crd);
								Plr.SingleCardModify(crd, true);
								Stats.AdjustStat(63, 1);
							} else { CardDrop = false; }
						}
					}
				}
			}

			//mode 901 drops ///////////////////////////
			if (Cini.GameMode == 901 && Cini.SubMode == 0) {
				boolean CardDrop = false;
				double CDrate = BtlFnc.DropRates(0, Cini.GameMode, 1) * 0.01;

				if (Math.random() < CDrate || CDrate > 0.95) { CardDrop = true; }

				if (CardDrop) {
					int crd = BtlFnc.CardDropID();
					if (crd > 0) {
						CardDrop = true;
						Gvr.GoverDrops[0] = Msc.RndEncr(crd);
						Plr.SingleCardModify(crd, true);
						Stats.AdjustStat(63, 1);
					} else {
						CardDrop = false;
					}
				}
			}

			//card and boost drops for modes 0, 1, 3, 800 and 801 ////////////////////
			if (Cini.GameMode == 0 || Cini.GameMode == 1 || 
					Cini.GameMode == 801 || Cini.GameMode == 800 || Cini.GameMode == 3) { 

				boolean CardDrop = false;
				double CDrate = 0;

				if (Cini.GameMode != 801 && Cini.GameMode != 800) {
					CDrate = BtlFnc.DropRates(0, Cini.GameMode, 1)*0.01;
				} else {
					//40% drop rate on equal levels, scaled by player deck level, minimum of 20%
					CDrate = 0.4;
					// Shared with the xp block's locals. Both levels come from the current player
					// and opponent deck.
					plrL = Plr.Level();
					oppL = Msc.RndDecr(Btl.OppDeckLvls[0]);

					if (plrL > oppL) {
						// Guards the division below.
						if (plrL < 1) { plrL = 1; }
						// Player 30 against opponent 20 gives 0.267. Player 50 against 20 gives
						// 0.16, which is raised to 0.2.
						CDrate = 0.4 * (double)oppL / (double)plrL;
						if (CDrate < 0.2 ) { CDrate = 0.2; }
					}
				}

				//card drop
				if (Math.random() < CDrate || CDrate > 0.95) {
					CardDrop = true;
				}
				if (CardDrop) {
					int crd = BtlFnc.CardDropID();
					if (crd > 0) {
						CardDrop = true;
						Gvr.GoverDrops[0] = Msc.RndEncr(crd);
						Plr.SingleCardModify(crd, true);
						Stats.AdjustStat(63, 1);
					} else { CardDrop = false; }
				}

				//if no card, then maybe give out a boost-1 card or boost tokens
				if (!CardDrop) {
					boolean BoostDrop = false;

					//count active boost slots
					int Bctr = 0;
					// There are 21 boost slots. A boost can only drop while one is free.
					for (i = 0; i < 21; i++) {
						if (Plr.Boosts[i].Active) { Bctr++; }
					}

					double BDrate = 0;
					if (Cini.GameMode != 801 && Cini.GameMode != 800) {
						BDrate = BtlFnc.DropRates(2, Cini.GameMode, 1)*0.01;
					} else {
						BDrate = 0.15;
					}
					
					//can we get a booster?
					if (Bctr < 21 && Math.random() < BDrate) {
						BoostDrop = true;

						Stats.AdjustStat(61, 1);
						// Seed from 2000 to 16771999.
						int seed = (int)Math.floor(Math.random()*16770000) + 2000;
						int role = CustomGen.BSTgen(4, seed);

						//calc score of boost
						int score = BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr);

						//Find a free boost-1 card slot
						int bSlot = 20;
						for (i = 0; i < 21; i++) { 
							if (!Plr.Boosts[i].Active) { 
								bSlot = i;
								break;
							}
						}

						Plr.Boosts[bSlot].Clear();
						Plr.Boosts[bSlot].Active = true;
						Plr.Boosts[bSlot].CrdObj.CopyFromCard(CustomGen.ccgCard);
						// 3 to 5 uses.
						Plr.Boosts[bSlot].UsesLeft = Msc.RndEncr(3 + (int)Math.floor(Math.random() * 3));
						// 0 to 262143.
						Plr.Boosts[bSlot].seed = (int)Math.floor(Math.random() * 262144);
						Plr.Boosts[bSlot].Score = Msc.RndEncr(score);
						Plr.Boosts[bSlot].Modifs = Msc.RndEncr(0);
						Plr.Boosts[bSlot].role = role;
						Plr.Boosts[bSlot].BoostToData();

						// Stored as slot+1 so that a stored 0 still means no boost dropped.
						Gvr.GoverDrops[1] = Msc.RndEncr(bSlot+1);
						Plr.FullBoostDataString(false);
					}

					//else / or maybe we double the boost tokens?
					if (!BoostDrop && Math.random() < BDrate) { Btokens += Btokens; }
				} 
			} //card drop

			//update boost token counter
			if (Btokens > 0) {
				Stats.AdjustStat(59, Btokens);
				int plrTokens = Plr.BoostTokens();

				//correct for cap
				if (plrTokens + Btokens > 250000) { Btokens = 250000 - plrTokens; }
				if (Btokens > 0) {
					Plr.ModBoostTokens(Btokens);
					Gvr.GoverDrops[3] = Msc.RndEncr(Btokens);
				} 
			}

			//team stat
			Stats.AdjustStat(0 + Cini.OppDeckRace, 1);
			Stats.AdjustStat(9 + Cini.PlrDeckRace, 1);

			//mode stats
			if (Cini.GameMode == 0) { Stats.AdjustStat(64, 1); }
			if (Cini.GameMode == 1) { Stats.AdjustStat(66, 1); }
			if (Cini.GameMode == 2) { Stats.AdjustStat(68, 1); }
			if (Cini.GameMode == 3) { Stats.AdjustStat(70, 1); }
			if (Cini.GameMode == 801 || Cini.GameMode == 800) { Stats.AdjustStat(72, 1); }

			//gate level progression
			if (Cini.GameMode == 800) { XprFnc.RegularDuelVictory(); }
			if (Cini.GameMode == 801) { XprFnc.GateDuelCombatEnd(true); }
		} else { //// if player lost the fight

			int xpgain = 0;
			int opplvl = Msc.RndDecr(Btl.OppDeckLvls[0]);
			if (Cini.GameMode == 2) { opplvl = Btl.Merc_currLvl; }
			if (Cini.GameMode == 800) { opplvl = Plr.Level(); }
			if (Cini.GameMode == 801) { opplvl = vrs.Plrs[1].DeckLevel; }
			xpgain = BtlFnc.XPgainLose(Cini.GameMode, opplvl);

			Gvr.GoverDrops[5] = Msc.RndEncr(xpgain);
			// Lost games may give no xp, so GainXp is skipped for 0.
			if (xpgain > 0) { Plr.GainXp(xpgain); } 

			//gate level progression
			if (Cini.GameMode == 801) { XprFnc.GateDuelCombatEnd(false); }
		}

		//games played stat
		if (Cini.GameMode == 0) { Stats.AdjustStat(65, 1); }
		if (Cini.GameMode == 1) { Stats.AdjustStat(67, 1); }
		if (Cini.GameMode == 2) { Stats.AdjustStat(69, 1); }
		if (Cini.GameMode == 3) { Stats.AdjustStat(71, 1); }
		if (Cini.GameMode == 801 || Cini.GameMode == 800) { Stats.AdjustStat(73, 1); }

		//count active global effects
		for (i = 1; i < 4; i++) {
			if (vrs.Plrs[0].GlobActive[i]) { Stats.AdjustStat(57, 1); }
		}

		//used merc card is consumed
		if (Cini.GameMode != 801 ) {
			if (Cini.PlrMercMid >= 0 && Cini.PlrMercUsed) {
				Plr.RemoveMercCard(Cini.PlrMercDat);
				Mrc.SelectedMerc = -1;
				Stats.AdjustStat(58, 1);
			}
		} else {
			//mode 801: merc card is kept
			if (Cini.PlrMercMid >= 0 && Cini.PlrMercUsed) {
				Stats.AdjustStat(58, 1);
			}
		}

		// Events ////////////////////////////////////
		if (Cini.GameMode == 900 || Cini.GameMode == 901) {
			if (Msc.RndDecr(vrs.Plrs[0].Gover) == 100) {
				// The event ID is the first 4 characters of EventData.
				int evID = Msc.FixDecr(Btl.EventData.substring(0,4));
				boolean HasCompletedEvent = Plr.HasCompletedEvent(evID);
				if (!HasCompletedEvent) {
					Util.Trace("event " + evID,"first time win, updating savegame");
					Plr.EventCompletion_A(evID);
				}
			}
		}

		//update stats and unlocks
		Stats.UpdateStats(0, -1);

		//offers
		Gvr.GoverOffer = false;
		// Offers are checked only after a win in modes 0 to 3.
		if (Msc.RndDecr(vrs.Plrs[0].Gover) == 100 && (Cini.GameMode == 0 || Cini.GameMode == 1 || Cini.GameMode == 2 || Cini.GameMode == 3)) { 
			TdrFnc.CheckOfferStatus();
		} 

		//dialog after the first card drop
		if (Msc.RndDecr(vrs.Plrs[0].Gover) == 100) {
			if (Msc.RndDecr(Stats.ActiveVals[63]) > 0 && Msc.RndDecr(Stats.StatVals[63]) == 1) {
				Gvr.GoverDialog = 10;
			}
		}

		//game over drops text, prepend encoded 0 to single-character drops
		for (i = 0; i < 6; i++) {
			// Numeric drops are shown as two characters, so single-character values get an encoded
			// 0 in front.
			if (Gvr.GoverDrops[i].length() == 1) { Gvr.GoverDrops[i] = Msc.RndEncr(0) + Gvr.GoverDrops[i]; }
		}
	}

	/**
	 * Decides between a win, a draw or resuming play after a defeat. teams[t] counts active, alive
	 * players per team, so Team must be 0 to 3.
	 */
	public static void GlobalGoCheck() {
		int i; 
		int j;
		int ctr = 0;
		int[] teams = new int[4];

		for (i = 0; i < 4; i++) { 
			if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive) {
				teams[vrs.Plrs[i].Team]++;
				ctr++;
			}
		}

		// ctr of 0 means nobody is alive, which is handled as a draw below.
		if (ctr>0) { 
			//at least 1 player still alive
			//only 1 team?
			ctr = 0;
			for (i = 0; i < 4; i++) {
				if (teams[i] > 0) { ctr++; }
			}

			if (ctr == 1) { //only 1 team left
				for (i = 0; i < 4; i++) {
					if (vrs.Plrs[i].Active) {
						// The test is on the team count, not on Alive. Dead members of the winning
						// team still get the win.
						if (teams[vrs.Plrs[i].Team] > 0) {
							vrs.Plrs[i].Gover = Msc.RndEncr(100);
							Util.Trace("GAME OVER ", "WINNER = TEAM " + vrs.Plrs[i].Team + " (plr " + i + ")");
						} else { vrs.Plrs[i].Gover = Msc.RndEncr(0); }
					}
				}
				Cmb.InfoPopup("Game Over. Click here to continue.");
				Cups.InfoPerma = true;
				// The phase is set before GameOverProc runs, so a failure there is logged under
				// crash code 7 and the app exits instead of continuing.
				vrs.ComPhase = 22;
				if (vrs.LogErrors) {
					StringWriter sw; PrintWriter pw;
					try { GameOverProc(); } catch(Exception e) {
						sw = new StringWriter(); pw = new PrintWriter(sw);
						e.printStackTrace(pw); Util.LogCrash(7, sw.toString()); Gdx.app.exit();
					}
				} else { GameOverProc(); }
			} else { //more than 1 team still alive
				//if alive go back to the interrupted phase
				if (vrs.Plrs[vrs.ActPlr].Alive) {
					//Cups.GOrecover (2=prep main phase; 3=main phase; 6=turn end)
					if (Cups.GOrecover == 2) { PrepMainPhase(); }
					// Resumes the phase that PlrDefeatCheck recorded through its ph argument.
					if (Cups.GOrecover == 3) { vrs.ComPhase = 3; }
					if (Cups.GOrecover == 6) { NextPlayer(); }
				} else { 
					// A dead active player must not keep an extra turn, or NextPlayer would hand
					// the turn back to it.
					vrs.Plrs[vrs.ActPlr].ExtraTurn = false;
					NextPlayer(); 
				}
			}
		} else { //draw!
			// A draw gives every slot 50, including inactive ones.
			for (i = 0; i < 4; i++) { vrs.Plrs[i].Gover = Msc.RndEncr(50); }
			Cmb.InfoPopup("Game Over. Click here to continue.");
			Cups.InfoPerma = true;
			vrs.ComPhase = 22;
			if (vrs.LogErrors) {
				StringWriter sw; PrintWriter pw;
				try { GameOverProc(); } catch(Exception e) {
					sw = new StringWriter(); pw = new PrintWriter(sw);
					e.printStackTrace(pw); Util.LogCrash(7, sw.toString()); Gdx.app.exit();
				}
			} else { GameOverProc(); }
			Util.Trace("GAME OVER ", "DRAW");
		} 

	}

	/**
	 * Marks players whose HP reached 0 as dead. DeadPlrs is rebuilt on every call, so it holds
	 * only players who died in this call. ph is kept in GOrecover even when nobody died.
	 */
	public static boolean PlrDefeatCheck(int ph) {
		boolean plrdied = false;
		int i = 0;

		// check for player defeat
		for (i = 0; i < 4; i++) {
			Cups.DeadPlrs[i] = false;

			if (vrs.Plrs[i].Active && vrs.Plrs[i].Alive && Msc.RndDecr(vrs.Plrs[i].CrrHP) == 0) {
				vrs.Plrs[i].Alive = false;
				Cups.DeadPlrs[i] = true;

				// The two visible players (top and bottom) get a longer game-over timer.
				if (vrs.TopPlr == i || vrs.BtmPlr == i) { vrs.Plrs[i].GOtimer = 3000; } else { vrs.Plrs[i].GOtimer = 1000; }
				plrdied = true;

				Cmb.InfoPopup(vrs.Plrs[i].Name + " has been defeated.");
				Cups.ComLogUpdate("<tabs>" + vrs.Plrs[i].Name + " has been defeated.");
			}
		}

		Cups.GOrecover = ph;

		if (plrdied) {
			vrs.ComPhase = 20;
			vrs.PhaseTimer = 0;
		}

		return plrdied;
	}

	/**
	 * Moves hand cards left over empty (-1) slots and refills slot 7 with -1.
	 */
	public static void HandReOrderAi(int p) {
		int i = 0;
		int j = 0;

		//shift all cards -1
		for (i = 0; i < 8; i++) { 
			if (vrs.Plrs[p].Hand[i] < 0) {
				for (j = i; j < 7; j++) { vrs.Plrs[p].Hand[j] = vrs.Plrs[p].Hand[j+1]; }
				vrs.Plrs[p].Hand[7] = -1;
			}
		}
	}

	/**
	 * Rebuilds the human hand layout. The live card count is compared with the stored HandCtr to
	 * tell a removal from a draw, and HandCtr is updated at the end so the next call compares
	 * against this result.
	 */
	public static void HandAnimInit() {
		int i = 0;
		int j = 0;
		int ctr = 0;
		int handctr = vrs.Plrs[0].HandCtr();

		//count cards in hand
		for (i = 0; i < 8; i++) { 
			if (vrs.Plrs[0].Hand[i] >= 0) { ctr++; }
		}

		if (ctr < handctr) { 	//cards were removed from the hand
			if (ctr == 0) {		//hand empty: clear all slots
				for (i = 0; i < 8; i++) {
					vrs.Plrs[0].Hand[i] = -1;
					Cups.HcrdDraw[i] = false;
				}
			} else { 
				for (i = 0; i < 8; i++) {
					if (vrs.Plrs[0].Hand[i] < 0) {
						for (j = i; j < 7; j++) { 
							vrs.Plrs[0].Hand[j] = vrs.Plrs[0].Hand[j+1]; 
							// Animation position and draw flag move together with the card, so
							// each slot keeps its own animation.
							Cups.HcrdCurr[j] = Cups.HcrdCurr[j+1]; 
							Cups.HcrdDraw[j] = Cups.HcrdDraw[j+1]; 
						}
						vrs.Plrs[0].Hand[7] = -1;
						Cups.HcrdDraw[7] = false;
					}
				}
			}
		}

		if (ctr > handctr) {		//card drawn: animate the last card from the deck position
			for (i = 0; i < 8; i++) {
				if (vrs.Plrs[0].Hand[i] >= 0) { j = i; }
			}
			// The last filled slot is the new card. It starts at x=1620, to the right of the
			// centred area.
			Cups.HcrdCurr[j] = 1620; Cups.HcrdDraw[j] = true;
		}

		//set animation start for drawn cards
		for (i = 0; i < 8; i++) { if (Cups.HcrdDraw[i]) { Cups.HcrdSrce[i] = Cups.HcrdCurr[i]; } }

		int Xoff = 0;
		int spc = 30;	//card spacing

		//tighter spacing for a full hand with flagship
		if (Cini.FlagshipActive && ctr == 8) { spc = 19; }
		i = (ctr * 150); 		//plus spaces
		// Cards are 150 wide. Five cards need 750+4*30=870 px, so Xoff=(1600-870)/2=365.
		if (ctr > 1) { i += ((ctr - 1) * spc); }

		//center all cards
		if (Cini.FlagshipActive) { 
			// With the flagship, cards are centred in the 1334 px to the right of x=236.
			Xoff = 236 + Math.round((1334 - i) * 0.5F);
		} else {
			Xoff = Math.round((1600 - i) * 0.5F);
		}

		for (i = 0; i < ctr; i++) { Cups.HcrdTrgt[i] = Xoff + (i * (150 + spc)); }

		Cups.HctrTimer = 250.0 * Cups.CombatAnimModif;

		vrs.Plrs[0].SetHandCtr(ctr);
	}

	/**
	 * Appends a 3-character record to BoundLegends: 1 character for the team, then 2 for the card
	 * ID. A one-character ID is padded with an encoded 0. A legend already bound is not added
	 * again.
	 */
	public static void BindCardToTeam(int p, int ID) {
		String chr;

		//check for player team and legend bound status
		if (LegendBoundCheck(ID) < 0) {
			chr = Msc.RndEncr(vrs.Plrs[p].Team);
			Cups.BoundLegends += chr;

			//set legend ID of bound card
			chr = Msc.RndEncr(ID); 
			if (chr.length() == 1) { Cups.BoundLegends += Msc.RndEncr(0); }
			Cups.BoundLegends += chr;
		}
	}

	/**
	 * Returns the team that bound legend ID, or -1 if it is unbound. When several records match,
	 * the last one wins.
	 */
	public static int LegendBoundCheck(int ID) {
		int teamBound=-1;
		int j = 0;
		int llen = (int)Math.floor(Cups.BoundLegends.length() / 3);

		for (j = 0; j < llen; j++) {
			if (ID == Msc.RndDecr(Cups.BoundLegends.substring(j*3 +1, j*3+3))) { 
				teamBound = Msc.RndDecr(Cups.BoundLegends.substring(j*3, j*3+1));
			}
		}
		return teamBound;
	}

	/**
	 * Looks for the card ID on the board of any active, alive player, not only the owner.
	 */
	public static boolean CardInPlayCheck(int ID) {
		boolean IsInPlay = false;
		int p=0;
		int slt=0;

		for (p = 0; p < 4; p++) {
			if (vrs.Plrs[p].Active && vrs.Plrs[p].Alive) {
				for (slt = 0; slt < 12; slt++) {		//struct=0-4 ship=5-11
					if (slt < 5) {
						if (vrs.Plrs[p].Structs[slt] >= 0) {
							if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Structs[slt]].CardID == ID) { IsInPlay = true; }
						}
					} else {
						if (vrs.Plrs[p].Ships[slt - 5] >= 0) {
							if (vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Ships[slt - 5]].CardID == ID) { IsInPlay = true; }
						}
					}
				}
			}
		}
		return IsInPlay;
	}

	/**
	 * Fills CanPlayHand (9 hand slots, slot 8 being the flagship) and CanActivate (12 board slots)
	 * for player ID from its current energy.
	 */
	public static void CheckPlayable(int ID) {
		int i=0;
		int j=0;
		int crd=0;
		int majrace=0;
		int minrace=0;
		int eng1cost=0;
		int eng2cost=0;
		int team=0;

		//reset values
		for (i = 0; i < 12; i++) { vrs.Plrs[ID].CanActivate[i] = false; }
		for (i = 0; i < 9; i++) { vrs.Plrs[ID].CanPlayHand[i] = false; }

		//energy stock per race, index 8 holds the total
		int[] engstock = new int[9];
		for (i = 0; i < 8; i++) { 
			engstock[i] = Msc.RndDecr(vrs.Plrs[ID].EngStock[i]); 
			// engstock[8] is the sum of the 8 race stocks.
			engstock[8] += engstock[i];

		}

		//check hand cards
		for (i = 0; i < 9; i++) {
			crd = vrs.Plrs[ID].Hand[i];

			//slot 8 is the flagship card
			if (i == 8) { 
				if (ID != 0) { crd = -1; }		//only player 0 can play it
				if (vrs.Plrs[ID].FlagShip != 0) { crd = -1; }
			}

			// A card with ability 4 (the one-turn block reset in Upkeep) cannot be played.
			if (crd >= 0 && vrs.Plrs[ID].DeckMaster[crd].HasAbilID(4) > 0) { crd = -1; }

			//exclude cards if role counter is 0
			if (crd >= 0) {

				// CardType 1 to 3 use play counters 0 to 2. A counter at 0 blocks that type for
				// the rest of the turn.
				if (vrs.Plrs[ID].DeckMaster[crd].CrdType == 1 && Msc.RndDecr(vrs.Plrs[ID].PlayCtrs[0]) == 0) { 
					crd = -1;
				} else if (vrs.Plrs[ID].DeckMaster[crd].CrdType == 2 && Msc.RndDecr(vrs.Plrs[ID].PlayCtrs[1]) == 0) { 
					crd = -1;
				} else if (vrs.Plrs[ID].DeckMaster[crd].CrdType == 3 && Msc.RndDecr(vrs.Plrs[ID].PlayCtrs[2]) == 0) { 
					crd = -1;
				}
			}

			//legend playable status
			if (crd >= 0 && i != 8 && vrs.Plrs[ID].DeckMaster[crd].Rarity == 3) {
				team = LegendBoundCheck(vrs.Plrs[ID].DeckMaster[crd].CardID);
				if (team == vrs.Plrs[ID].Team) { //bound and same team, check for in play
					if (CardInPlayCheck(vrs.Plrs[ID].DeckMaster[crd].CardID)) { crd = -1; }
				} else if (team != -1) { //bound and different team, not playable
					crd = -1;
				}			
			}

			if (crd >= 0) {
				majrace = vrs.Plrs[ID].DeckMaster[crd].MajRace;
				minrace = vrs.Plrs[ID].DeckMaster[crd].MinRace;
				eng1cost = Msc.RndDecr(vrs.Plrs[ID].DeckMaster[crd].Eng1Cost);
				eng2cost = Msc.RndDecr(vrs.Plrs[ID].DeckMaster[crd].Eng2Cost);

				if (majrace != 9) {

					// Race codes 1 to 8 index engstock[race-1].
					if (eng1cost <= engstock[majrace - 1]) {
						if (minrace == 0) {		//only major race cost
							vrs.Plrs[ID].CanPlayHand[i] = true;		
						} else if (minrace == 9) {	//all different: major + all others left
							// Minor race 9 pays its cost from the total left after the major cost.
							// Stock 3 in race 1 and 7 in total, with major cost 2 and minor cost
							// 4: 4 <= 7-2, so the card is playable.
							if (eng2cost <=  engstock[8] - eng1cost) {
								vrs.Plrs[ID].CanPlayHand[i] = true;
							}
						} else {					//only other minor race cost
							if (eng2cost <=  engstock[minrace - 1]) {
								vrs.Plrs[ID].CanPlayHand[i] = true;
							}
						}
					}
				} else {	//all the same, major race select, single cost
					// Major race 9 pays a single cost from the total stock.
					if (eng1cost <= engstock[8]) {
						vrs.Plrs[ID].CanPlayHand[i] = true;	
					}
				}
			}
		}

		//check board cards for activation
		if (Msc.RndDecr(vrs.Plrs[ID].PlayCtrs[3]) > 0) {
			for (i = 0; i < 12; i++) {
				crd = -1;
				if (i<5) { crd = vrs.Plrs[ID].Structs[i]; } else { crd = vrs.Plrs[ID].Ships[i-5]; }

				if (crd >= 0 && vrs.Plrs[ID].DeckMaster[crd].HasActi >= 0 && vrs.Plrs[ID].DeckMaster[crd].CanUseActi) {
					majrace = vrs.Plrs[ID].DeckMaster[crd].MajRace;
					eng1cost = Msc.RndDecr(vrs.Plrs[ID].DeckMaster[crd].ActiCost);

					// Major race 9 reads engstock[8], so it is checked against the total.
					if (eng1cost <= engstock[majrace - 1]) { vrs.Plrs[ID].CanActivate[i] = true; }
				}
			}
		}
	}

	/**
	 * Places pre-set cards held in DeckMaster 60 to 71, one slot per call. ComProgCtr 0 to 4 are
	 * structures and 5 to 11 are ships. Empty entries are skipped, but the counter still advances.
	 */
	public static void AutoPlace() {
		int p = 0;
		int slot = 0;
		int cid = 0;
		String infotxt = "";

		if (Cups.ComProgCtr >= 0 && Cups.ComProgCtr < 12) {

			//card in deck data?
			if (vrs.Plrs[vrs.ActPlr].DeckMaster[60 + Cups.ComProgCtr].CardID > 0) {

				//init new card
				slot = Cups.ComProgCtr;
				cid = 60 + slot;
				p = vrs.ActPlr;

				if (slot < 5) {
					vrs.Plrs[p].Structs[slot] = cid;
					vrs.Plrs[p].SetStructCtr(vrs.Plrs[p].StructCtr()+1);
					vrs.Plrs[p].PlayCards[slot].InitNewCard(true, slot, vrs.Plrs[p].DeckMaster[cid].MajRace, p);
				} else {
					vrs.Plrs[p].Ships[slot-5] = cid;
					vrs.Plrs[p].SetShipCtr(vrs.Plrs[p].ShipCtr()+1);
					vrs.Plrs[p].PlayCards[slot].InitNewCard(false, slot, vrs.Plrs[p].DeckMaster[cid].MajRace, p);
				}

				vrs.Plrs[p].DeckMaster[cid].CombatInit();
				vrs.Plrs[p].DeckMaster[cid].Spawn = true;

				//set to on if master card was on
				if (vrs.Plrs[p].DeckMaster[cid].HasActi >= 0) { vrs.Plrs[p].PlayCards[slot].HasActi = true; } 

				//legend card?
				if (vrs.Plrs[p].DeckMaster[cid].Rarity == 3) { 
					BindCardToTeam(p, vrs.Plrs[p].DeckMaster[cid].CardID);
				}

				//animation
				vrs.Plrs[p].PlayCards[slot].PreX = 2 + 122 * (slot % 4); 
				// 4 cards per row. Slot 6 is drawn at x=246, y=137.
				vrs.Plrs[p].PlayCards[slot].PreY = 2 + 135 * (int)Math.floor(slot / 4);

				//redraw card
				if (p == 0) { Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX, vrs.Plrs[p].PlayCards[slot].PreY, 120, (p*100) + slot, 6, vrs.BMD[107].Pmap); Cmb.Draw107 = true; }
				if (p == 1) { Crd.CrdRnd(vrs.Plrs[p].PlayCards[slot].PreX, vrs.Plrs[p].PlayCards[slot].PreY, 120, (p*100) + slot, 6, vrs.BMD[108].Pmap); Cmb.Draw108 = true; }

				//update AP/DP value
				if (slot >= 5) {
					// Ships are 90 px apart, and each player has its own 32 px row.
					Crd.CrdAttDefField18(2 + 90 * (slot - 5), 2 + p * 32, 
							Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrAtt), Msc.RndDecr(vrs.Plrs[p].DeckMaster[cid].CurrDef), vrs.BMD[111].Pmap, true);
					Cmb.Draw111 = true;
				}

				//inform player (slot < 5 is structure)  
				infotxt = "";
				if (Cini.GameMode == 2 && vrs.Plrs[p].DeckMaster[cid].Name.equals(vrs.Plrs[p].Name)) {
					infotxt = vrs.Plrs[p].Name + " has arrived on the field.";
				} else {
					if (slot < 5) {
						infotxt = vrs.Plrs[p].Name + " deploys " + vrs.Plrs[p].DeckMaster[cid].Name + ".";
					} else {
						infotxt = vrs.Plrs[p].Name + " launches " + vrs.Plrs[p].DeckMaster[cid].Name + ".";
					}
				}
				if (vrs.ActPlr != 0) { Cmb.InfoPopup(infotxt);  }  //only display for AI
				Cups.ComLogUpdate("<tabs>" + infotxt);
				vrs.PhaseTimer = 0;
			}

			Cups.ComProgCtr++;		//next slot
		} else {
			//finished placing cards, no effect was in progress
			if (Cups.FxResolved) { TurnEnd(-1);  }
		}
	}

	/**
	 * Runs the turn start one ComProgCtr step per call. simLvl below 0 is the live game and may
	 * change targeting and timers; simLvl 0 or more reads the player from SimAct.
	 */
	public static void Upkeep(int simLvl) {		//used in counterfactual sim
		int i=0;
		int j=0;
		int k=0;

		if (simLvl < 0) {
			vrs.tar_Active = -1;
			vrs.tar_Select = -1;
			vrs.tar_Target = -1;
		}

		int actplr = vrs.ActPlr;
		int tarplr = vrs.TopPlr;
		if (vrs.ActPlr == vrs.TopPlr) { tarplr = vrs.BtmPlr; }

		if (simLvl >= 0) { 
			actplr = vrs.SimAct[simLvl]; 
			tarplr = vrs.SimAct[simLvl]; 
		}


		//increase turns counter
		if (Cups.ComProgCtr == 0) {
			vrs.Plrs[actplr].Turns++;

			//reset battle modifiers
			vrs.Plrs[actplr].Resist[2] = Msc.RndEncr(0);
			vrs.Plrs[actplr].Retal[2]  = Msc.RndEncr(0);
			vrs.Plrs[actplr].Repair[2] = Msc.RndEncr(0);
			vrs.Plrs[actplr].Mitig[2]  = Msc.RndEncr(0);
		}

		//turn start auras ///////////////////////////////////////////////////////////
		if (Cups.ComProgCtr >= 0 && Cups.ComProgCtr <= 2) { 

			//init turn start auras
			if(Cups.ComProgCtr == 0 && Cups.NewRoundStarted) { 
				// Aura 10 runs only on the first upkeep of a new round, because the flag is
				// cleared here.
				Proc.GlobalAuraCheck(10, actplr, 99, simLvl);
				Cups.NewRoundStarted = false;
			}

			if(Cups.ComProgCtr == 1) { 
				Proc.GlobalAuraCheck(11, actplr, 99, simLvl);
			}
		}

		//Upkeep - energy, repair and first turn blocks //////////////////////////////////////////////////
		if (Cups.ComProgCtr == 3) { 

			vrs.Plrs[actplr].DeckCtr();

			//restore base energy
			for (i = 0; i < 9; i++) { 
				j = Msc.RndDecr(vrs.Plrs[actplr].BaseEng[i]);
				if (j > 0) { AblFnc.EngStockUpdater(actplr, 0, i, j); }
			}

			//structure repair
			if (Msc.RndDecr(vrs.Plrs[actplr].Repair[0]) > 0) { 
				AblFnc.BaseHPupdater(actplr, actplr, 2, Msc.RndDecr(vrs.Plrs[actplr].Repair[0]), -1, -1);
			}

			//reset 1 turn block abilities (only if not first turn of this player)
			if (vrs.Plrs[actplr].Turns > 1) { 
				for (i = 0; i < 8; i++) {
					j = vrs.Plrs[actplr].Hand[i];

					if (j >= 0) {
						k = vrs.Plrs[actplr].DeckMaster[j].HasAbilID(4);
						// Reduces the block value by one instead of removing it.
						if (k > 0) { vrs.Plrs[actplr].DeckMaster[j].AbilModif(false, 4, k-1, -1, -1); }
					}
				}

				//player with customized flagship
				if (actplr == 0 && vrs.Plrs[0].FlagShip == 0) {
					// DeckMaster[73] is the customised flagship, which is outside the hand.
					k = vrs.Plrs[actplr].DeckMaster[73].HasAbilID(4);
					if (k > 0) { vrs.Plrs[actplr].DeckMaster[73].AbilModif(false, 4, k-1, -1, -1); }
				}
			}
			if (simLvl < 0) { vrs.PhaseTimer = 0; }	//STEP 1 COMPLETED
		}

		//Upkeep - autos and buffs for structures //////////////////////////////////////////    
		if (Cups.ComProgCtr >= 4 && Cups.ComProgCtr <= 8) { 
			j=vrs.Plrs[actplr].Structs[Cups.ComProgCtr-4];

			if (j>=0) { 
				vrs.Plrs[actplr].DeckMaster[j].ProcBuffs(Card.BFtime_TurnStart);

				if (vrs.Plrs[actplr].DeckMaster[j].HasAuto && vrs.Plrs[actplr].DeckMaster[j].CanUseAuto) { 
					Proc.CardAutoAbilProc(actplr, Cups.ComProgCtr-4);
					if (simLvl < 0) { vrs.PhaseTimer = 0; }	//STEP 2 PART 1 COMPLETED
				}
			} 
		}

		//Upkeep - buffs, immobilize and autos for ships /////////////////////////
		if (Cups.ComProgCtr >= 9 && Cups.ComProgCtr <= 15) { 
			j=vrs.Plrs[actplr].Ships[Cups.ComProgCtr-9];

			if (j>=0) { 
				boolean attdefrnd = vrs.Plrs[actplr].DeckMaster[j].ProcBuffs(Card.BFtime_TurnStart);

				//immobilize counts down and is removed at 0
				int immob = vrs.Plrs[actplr].DeckMaster[j].HasAbilID(7);
				if (immob > 0) { 
					immob--;

					if (immob == 0) {
						// Immobilize is removed once it ticks down to 0. A value of 3 blocks
						// through two more upkeeps.
						vrs.Plrs[actplr].DeckMaster[j].AbilModif(true, 7, -1, -1, -1);
					} else {
						vrs.Plrs[actplr].DeckMaster[j].AbilModif(false, 7, immob, -1, -1);
					}
					// Ship slot k is PlayCards[k+5], and k+5 equals ComProgCtr-4 here.
					vrs.Plrs[actplr].PlayCards[Cups.ComProgCtr-4].AbilGlow = 650 * Cups.CombatAnimModif;
				} 

				if (vrs.Plrs[actplr].DeckMaster[j].HasAuto && vrs.Plrs[actplr].DeckMaster[j].CanUseAuto) { 
					Proc.CardAutoAbilProc(actplr, Cups.ComProgCtr-4); 
					if (simLvl < 0) { vrs.PhaseTimer = 0; }	//STEP 2 PART 2 COMPLETED
				}

				//redraw AP/DP if buffs changed them
				if (attdefrnd && simLvl < 0) { 
					Crd.CrdAttDefField18(2 + 90 * (Cups.ComProgCtr - 9), 2 + actplr*32, 
							Msc.RndDecr(vrs.Plrs[actplr].DeckMaster[j].CurrAtt), Msc.RndDecr(vrs.Plrs[actplr].DeckMaster[j].CurrDef), vrs.BMD[111].Pmap, true);
					Cmb.Draw111 = true;
				}
			}
		}

		//go to draw phase
		if (Cups.ComProgCtr >= 19 && Cups.FxResolved) { 
			if (simLvl < 0) { 
				vrs.ComPhase = 2; 
				vrs.PhaseTimer = 0;

				//Unpredictable draws
				if (Cini.GameMode == 1) { 
					int Dctr = vrs.Plrs[vrs.ActPlr].DeckCtr();

					//if actual and informed draws differ
					if (Msc.RndDecr(Cini.Unpredictable_Draws) != Dctr) { 
						// The announced draw count follows the real deck size, capped at the
						// 8-card hand.
						if (Dctr > 8) { Dctr = 8; }
						Cini.Unpredictable_Draws = Msc.RndEncr(Dctr);
						vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(Dctr);
					}
				}
			}
		}
	}

	/**
	 * Draws one card per call and resets PhaseTimer, so each draw gets its own delay. When
	 * DrawCard reaches 0, it moves on to the main phase.
	 */
	public static void DrawPhase() {

		//if draw>0
		if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard) > 0) {

			//can draw card?
			if (vrs.Plrs[vrs.ActPlr].DeckCtr() > 0) {

				if (vrs.Plrs[vrs.ActPlr].HandCtr() < 8) { 
					// Cards are taken from the end of the deck array into the first free hand
					// slot.
					vrs.Plrs[vrs.ActPlr].Hand[vrs.Plrs[vrs.ActPlr].HandCtr()] = vrs.Plrs[vrs.ActPlr].Deck[vrs.Plrs[vrs.ActPlr].DeckCtr()-1]; 
					vrs.Plrs[vrs.ActPlr].Deck[vrs.Plrs[vrs.ActPlr].DeckCtr()-1] = -1;
					vrs.Plrs[vrs.ActPlr].SetDeckCtr(vrs.Plrs[vrs.ActPlr].DeckCtr()-1);

					//draw card animation
					int h = vrs.Plrs[vrs.ActPlr].HandCtr();

					if (vrs.Plrs[vrs.ActPlr].AI) {
						// For AI players HandCtr is raised here. For the human, HandAnimInit
						// recounts the hand and sets it.
						vrs.Plrs[vrs.ActPlr].SetHandCtr(h+1);
					} else {
						HandAnimInit();
						// Hand bitmap grid: 3 per row, 154 px apart. Card 4 is drawn at x=156,
						// y=156.
						Crd.CrdRnd(2 + (h % 3) * 154, 2 + (int)Math.floor(h / 3) * 154, 150, h, 5, vrs.BMD[106].Pmap);
						Cmb.Draw106=true;
					}

					//unpredictable draws
					if (Cini.GameMode == 1) { 
						// The message shows only on the first card of the announced batch.
						if (Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard) == Msc.RndDecr(Cini.Unpredictable_Draws)) { 
							Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " draws " + Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard) + " cards.");
							Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " draws " + Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard) + " cards.");
						} 
					} else {
						Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " draws a card.");
						Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " draws a card.");
					}

					//one less card to draw
					vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].DrawCard) - 1);

					if (vrs.ActPlr < 4) { Snd.PlaySnd(2);  }
				} else { //hand is full
					if (vrs.ActPlr == 0) { Cmb.InfoPopup("Your hand is full, you can't draw any extra cards.");  }	
					// Draws that don't fit in a full hand are lost.
					vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(0);
				}

			} else {
				//no cards left in deck

				if (Cini.GameMode != 2) {
					Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + "'s deck is empty.");
				}
				Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + "'s deck is empty.");
				vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(0);
			}

			vrs.PhaseTimer = 0;
		} else {	//all cards drawn, next phase

			//reset draw counter to 1
			vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(1);

			//unpredictable draws: more cards
			if (Cini.GameMode == 1) { 
				int draws = 6;
				// Mode 1 draws: 6 in round 1, 5 in rounds 2 and 3, 4 in rounds 4 and 5, then 3.
				if (vrs.GameRound == 2 || vrs.GameRound== 3) { draws = 5; }
				if (vrs.GameRound == 4 || vrs.GameRound== 5) { draws = 4; }
				if (vrs.GameRound >=6) { draws = 3; }
				vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(draws);
			}

			//main phase
			PrepMainPhase();
		}
	}

	public static void PrepMainPhase() {

		// Passing 2 lets GlobalGoCheck come back here if a defeat has to be resolved first.
		if (!PlrDefeatCheck(2)) {
			//skip main phase?
			if (vrs.Plrs[vrs.ActPlr].SkipMain) {
				vrs.Plrs[vrs.ActPlr].SkipMain=false;
				Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " skips their main phase.");
				Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " skips their main phase.");
				vrs.ComPhase = 6;
			} else {

				//check playability of cards, generate AI deck list
				if (vrs.Plrs[vrs.ActPlr].AI) { 
					vrs.Plrs[vrs.ActPlr].InitAIData(true);		//AI mode: initial setup
					vrs.Plrs[vrs.ActPlr].AiPhase = 0;
					vrs.PhaseTimer=0; 
				} else {

					//player can place cards
					CheckPlayable(vrs.ActPlr);		
				}
				vrs.ComPhase = 3;
				Cups.TargetMode = -1;
			}
		}
	}

	/**
	 * Human turns wait for the turn button. AI turns advance through AiPhase: 0 init, 1 to 4
	 * scoring against opponent AiPhase-1, 5 top score, 6 and 7 recycle, 8 discard and end.
	 */
	public static void MainPhase() {

		if (!PlrDefeatCheck(3)) {

			//Player going turn?
			if (!vrs.Plrs[vrs.ActPlr].AI) {		
				Cups.ComTurnBtn = 1;
				if (Cups.PlrPopup) { Cups.PlrInput=true; }
			} else {

				//CPU main phase
				if (vrs.Plrs[vrs.ActPlr].AiPhase == 0 && vrs.PhaseTimer > Cups.AIDelay) { 
					vrs.Plrs[vrs.ActPlr].InitAIData(false);	//other init functions
					vrs.Plrs[vrs.ActPlr].AiPhase = 1;
					vrs.PhaseTimer=0;
					vrs.Plrs[vrs.ActPlr].AIcardstep=0;
				}

				if (vrs.PhaseTimer > Cups.AIStepDelay) { 
					if (vrs.Plrs[vrs.ActPlr].AiPhase >= 1 && vrs.Plrs[vrs.ActPlr].AiPhase <= 4) { 
						vrs.AiOpp = vrs.Plrs[vrs.ActPlr].AiPhase - 1;
						// The AI's own slot and inactive or dead opponents are skipped. Reaching 5
						// resets the timer before the top-score step.
						if(vrs.AiOpp == vrs.ActPlr || !vrs.Plrs[vrs.AiOpp].Active || !vrs.Plrs[vrs.AiOpp].Alive) {
							vrs.Plrs[vrs.ActPlr].AiPhase++;		//expand to 5
							if (vrs.Plrs[vrs.ActPlr].AiPhase == 5) { vrs.PhaseTimer = 0; }
							vrs.Plrs[vrs.ActPlr].AIcardstep = 0;
						} else {
							if (vrs.Plrs[vrs.ActPlr].AIcardstep == 0) {
								Calc.DetailCheckPlayable();
								Calc.DeckState(vrs.ActPlr);		//calculate ownside of deck attributes
								Calc.DeckState(vrs.AiOpp);		//calculate offside of deck attributes
								Calc.CombatScore();
								vrs.Plrs[vrs.ActPlr].AIcardstep++;
							} else {
								//skip disabled slots
								if (vrs.Plrs[vrs.ActPlr].AIcardstep <= 20) {
									// AIcardstep 1 to 20 scores AIids[step-1]; negative entries
									// are skipped.
									while (vrs.Plrs[vrs.ActPlr].AIcardstep <= 20 && vrs.Plrs[vrs.ActPlr].AIids[vrs.Plrs[vrs.ActPlr].AIcardstep -1] < 0) {
										vrs.Plrs[vrs.ActPlr].AIcardstep++;
									}
								}

								//re-init phase for next target
								if (vrs.Plrs[vrs.ActPlr].AIcardstep > 20) {
									//wait before going to next target
									vrs.Plrs[vrs.ActPlr].AiPhase++; 
									vrs.PhaseTimer = 0;
									vrs.Plrs[vrs.ActPlr].AIcardstep = 0;
								} else {
									Calc.CardScore();
									vrs.Plrs[vrs.ActPlr].AIcardstep++;
								}
							}
						}
					}
				}

				//CPU find hand card score to play
				if (vrs.PhaseTimer > Cups.AIStepDelay && vrs.Plrs[vrs.ActPlr].AiPhase == 5) {
					Calc.AItopScore();
					vrs.PhaseTimer=0;
				}

				//Bonus: CPU recycles cards
				if (vrs.PhaseTimer > Cups.AIStepDelay && vrs.Plrs[vrs.ActPlr].AiPhase == 6) {
					AblFnc.CardExitInit(vrs.ActPlr, vrs.Plrs[vrs.ActPlr].AIrecycleTarget);

					Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " recycles " + vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[vrs.Plrs[vrs.ActPlr].AIrecycleTarget]].Name + ".");
					Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " recycles " + vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[vrs.Plrs[vrs.ActPlr].AIrecycleTarget]].Name + ".");

					vrs.Plrs[vrs.ActPlr].AIrecycles--;
					vrs.PhaseTimer = 0;
					vrs.Plrs[vrs.ActPlr].AiPhase++;
				}
				// Half the usual delay is used between recycling and playing the new card. AiPhase
				// 0 then runs the whole evaluation again.
				if (vrs.PhaseTimer > Cups.AIDelay * 0.5 && vrs.Plrs[vrs.ActPlr].AiPhase == 7) {
					AblFnc.NewCardPlay(vrs.ActPlr, 0, vrs.Plrs[vrs.ActPlr].AIrecycleSource, vrs.Plrs[vrs.ActPlr].AIrecycleTarget);

					//re-init AI data for 2nd pass
					vrs.PhaseTimer = 0;
					vrs.Plrs[vrs.ActPlr].AiPhase = 0;
				}

				if (vrs.PhaseTimer > Cups.AIStepDelay && vrs.Plrs[vrs.ActPlr].AiPhase == 8) { 
					//AI discard excess, then continue with the game
					if (vrs.Plrs[vrs.ActPlr].HandCtr() > 7 && vrs.Plrs[vrs.ActPlr].DeckCtr() > 0 && Cini.GameMode != 901) { Hand.AiDiscard(); }
					EndMainPhase();
				}
			}
		}
	}

	public static void EndMainPhase() {
		int i = 0;

		Cups.TargetMode = -1;
		Cups.ActiveCard = -1;

		Cups.InfoPerma = false;
		Cups.InfoTimer = 0;

		//reset valid targets
		for (i=0; i<400; i++) { Cups.ValidTargets[i] = false;  }
		vrs.ComPhase = 6;
	}

	/**
	 * Mode 1 throws away hand, deck and scrap, zeroing CardID in both DeckMaster and DataMaster,
	 * and draws a fresh set. Other modes go to discard, then to combat or turn end.
	 */
	public static void PrepTurnResolution() {

		//Unpredictable draws, dispose of hand and draw random cards
		if (Cini.GameMode == 1) {
			int i=0;

			//reset card IDs and data in hand and deck and clear them too
			for (i=0; i<8; i++) { 
				if (vrs.Plrs[vrs.ActPlr].Hand[i] >= 0) {
					vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Hand[i]].CardID=0;
					vrs.Plrs[vrs.ActPlr].DataMaster[vrs.Plrs[vrs.ActPlr].Hand[i]].CardID=0;
					vrs.Plrs[vrs.ActPlr].Hand[i] = -1; 
				}
			}
			for (i=0; i<60; i++) { 
				if (vrs.Plrs[vrs.ActPlr].Deck[i] >= 0) {
					vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Deck[i]].CardID=0;
					vrs.Plrs[vrs.ActPlr].DataMaster[vrs.Plrs[vrs.ActPlr].Deck[i]].CardID=0;
					vrs.Plrs[vrs.ActPlr].Deck[i]=-1; 	
				}
				if (vrs.Plrs[vrs.ActPlr].Scrap[i] >= 0) {
					vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Scrap[i]].CardID=0;
					vrs.Plrs[vrs.ActPlr].DataMaster[vrs.Plrs[vrs.ActPlr].Scrap[i]].CardID=0;
					vrs.Plrs[vrs.ActPlr].Scrap[i]=-1; 	
				}
			}

			vrs.Plrs[vrs.ActPlr].SetDeckCtr(0);

			if(vrs.Plrs[vrs.ActPlr].ScrapCtr() > 0) { Crd.ScrapRnd(vrs.ActPlr); }
			vrs.Plrs[vrs.ActPlr].SetScrapCtr(0);

			//if player, rollout new set of cards
			if(!vrs.Plrs[vrs.ActPlr].AI) {	
				HandAnimInit();

				for (i = 0; i < 8; i++) {
					if (vrs.Plrs[vrs.ActPlr].Hand[i] >= 0) {
						Crd.CrdRnd(2 + (i % 3) * 154, 2 + (int)Math.floor(i / 3) * 154, 150, i, 5, vrs.BMD[106].Pmap);
						Cmb.Draw106 = true; 
					}
				}
			} else {	//computer
				vrs.Plrs[vrs.ActPlr].SetHandCtr(0);
			}

			//number of cards to draw by round
			int draws = 6;
			if (vrs.GameRound == 2 || vrs.GameRound== 3) { draws = 5; }
			if (vrs.GameRound == 4 || vrs.GameRound== 5) { draws = 4; }
			if (vrs.GameRound >=6) { draws = 3; }
			DeckGen.UnpredictableDraws(vrs.ActPlr, vrs.Plrs[vrs.ActPlr].DeckID, draws, 2);

			Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " discards their hand.");
			Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " discards their hand.");

			// A negative timer delays the next phase until the animation is done.
			vrs.PhaseTimer = -Cups.InfoDuration * 0.75;			//delay for animation
			vrs.ComPhase = 10;

		} else { //normal mode, go to discard phase

			if (vrs.Plrs[vrs.ActPlr].HandCtr() > 7 && !vrs.Plrs[vrs.ActPlr].SkipDiscard) {

				vrs.ComPhase = 4;

				//player discards
				if(!vrs.Plrs[vrs.ActPlr].AI) { 
					Dia.PreRndDia(Dia.CombatDiscard);
				} else {

					//AI discard is determined in AItopScore
					if (vrs.Plrs[vrs.ActPlr].AIdiscTarget >= 0) {
						Cups.ActiveCard = vrs.Plrs[vrs.ActPlr].AIdiscTarget;
						AblFnc.DiscardCard();
						vrs.ComPhase = 6; 
						vrs.PhaseTimer=0; 
					} else {	//or he skips his discard if no ideal cards are available
						// SkipDiscard lets the next pass go straight to combat despite the full
						// hand.
						vrs.Plrs[vrs.ActPlr].SkipDiscard = true;
						Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " skips their discard phase.");
						Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " skips their discard phase.");
						vrs.ComPhase = 6; 
						vrs.PhaseTimer=0; 
					}
				}
			} else {		//after discard

				if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr) > 0) { 

					//use one combat phase
					vrs.Plrs[vrs.ActPlr].CombatCtr = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr)-1); 

					vrs.ComPhase=5; 
					CombatPhaseIni(-1);
					vrs.PhaseTimer=-Cups.DelayDuration; 
					Cups.ComProgCtr=0; //reset
				} else { 
					Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " has no combat phase.");
					Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " has no combat phase.");
					TurnEnd(-1); 	//next player
				}
			} 
		}
	}

	public static void Unpredictable_TurnResolution() {
		if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr) > 0) { 

			//use one combat phase
			vrs.Plrs[vrs.ActPlr].CombatCtr = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr)-1); 

			vrs.ComPhase=5; 
			CombatPhaseIni(-1);
			vrs.PhaseTimer=0; 
			Cups.ComProgCtr=0; //reset
		} else { 
			Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " has no combat phase.");
			Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " has no combat phase.");
			TurnEnd(-1); 	//next player
		}
	}

	/**
	 * Handles the ship at slot ComProgCtr (0 to 6). targetlist entries 0 to 6 are opposing ship
	 * slots and entry 7 is the base. Every chosen target takes the full attack value.
	 */
	public static void CombatPhase(int simlvl) {					//used in Counterfactual simulation
		int i = 0;
		boolean CanAttack;
		boolean[] targetlist = new boolean[8];			//tgt=7 is base 0-6 ship
		int ActPlr = vrs.ActPlr;
		int TarPlr = vrs.TopPlr;
		int shp = -1;		//current ship
		int att = 0;

		if (vrs.ActPlr == vrs.TopPlr) { TarPlr = vrs.BtmPlr;  }
		if (simlvl >= 0) { 
			ActPlr = vrs.SimAct[simlvl]; 
			TarPlr = vrs.SimOpp[simlvl]; 
		}

		//has card to attack with? -1 = no card at slot
		if (vrs.Plrs[ActPlr].Ships[Cups.ComProgCtr] >= 0) {		

			//GET TARGET LIST 
			shp= vrs.Plrs[ActPlr].Ships[Cups.ComProgCtr];

			CanAttack = vrs.Plrs[ActPlr].DeckMaster[shp].CanAttack;

			//immobilized ships can't attack
			if (vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(7) >= 0) { CanAttack = false;  }

			//dying ships or ships without attack can't attack
			att = Msc.RndDecr(vrs.Plrs[ActPlr].DeckMaster[shp].CurrAtt);
			if(vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr + 5].Dying || att == 0) { CanAttack = false; }

			//attack counter
			if(Msc.RndDecr(vrs.Plrs[ActPlr].DeckMaster[shp].AttCtr) == 0) { CanAttack = false; }

			//OPPONENT TARGET
			if (CanAttack) {
				targetlist[Cups.ComProgCtr]=true;									//default 

				//multi-target: neighbouring slots
				if (vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(10) >= 0) {
					if(Cups.ComProgCtr > 0) { targetlist[Cups.ComProgCtr-1] = true; } 
					if(Cups.ComProgCtr < 6) { targetlist[Cups.ComProgCtr+1] = true;	}
				}

				//target all ship slots
				if (vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(13) >= 0) {
					for(i=0; i<7; i++) { targetlist[i] = true;  }
				}

				//single random ship target, base if no ships
				if (vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(15) >= 0) {
					for(i=0; i<8; i++) { targetlist[i] = false;  }

					//count ships on the target field that are not dying
					int shipctr = 0;
					for(i=0; i<7; i++) { if (vrs.Plrs[TarPlr].Ships[i] >= 0 && !vrs.Plrs[TarPlr].PlayCards[i+5].Dying) { shipctr++;  } }
					// A living ship is required first, because the retry loop below only stops on
					// one.
					if (shipctr > 0) { 
						//if ships found, we don't attack base, and choose a random ship
						int rnd = Cups.Prandom(0, 7, simlvl); 
						while(vrs.Plrs[TarPlr].Ships[rnd] < 0 || vrs.Plrs[TarPlr].PlayCards[rnd+5].Dying) { rnd = Cups.Prandom(0, 7, simlvl); }
						targetlist[rnd] = true;
					} else { targetlist[7]=true; }
				} else {
					//if opposite ship is missing, attack base
					if(vrs.Plrs[TarPlr].Ships[Cups.ComProgCtr] < 0 || vrs.Plrs[TarPlr].PlayCards[Cups.ComProgCtr+5].Dying) { targetlist[7]=true;	}

					//remove empty slots from target list
					for(i=0; i<7; i++) { if(vrs.Plrs[TarPlr].Ships[i] < 0 || vrs.Plrs[TarPlr].PlayCards[i+5].Dying) { targetlist[i] = false; }  }			
				}

				//base only
				if (vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(8) >= 0) {
					for(i=0; i<7; i++) { targetlist[i] = false; }					
					targetlist[7] = true;
				}

				for (i = 0; i< 8; i++) {
					if (targetlist[i]) {

						//deal opponent damage
						if (i <= 6) {
							AblFnc.ShipHPupdater(ActPlr, TarPlr, 5, 0, att, vrs.Plrs[TarPlr].Ships[i], i+5, shp, Cups.ComProgCtr + 5); 
						} else { 
							AblFnc.BaseHPupdater(ActPlr, TarPlr, 5, att, shp, Cups.ComProgCtr + 5);  
						}
					}
				}

				vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr + 5].AttAnim = 500 * Cups.CombatAnimModif; 
				vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr + 5].BaseTimer = vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr + 5].AttAnim;
				vrs.Plrs[ActPlr].DeckMaster[shp].HasAttacked = true;		
				vrs.Plrs[ActPlr].DeckMaster[shp].AttCtr = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ActPlr].DeckMaster[shp].AttCtr) - 1);
				// Steps the counter back so that, after the next advance, this ship is checked
				// again; AttCtr then decides whether it attacks once more.
				Cups.ComProgCtr--;
				if (simlvl < 0) { vrs.PhaseTimer = 0; }
			} else { 
				//can't attack: activate abilities: SIEGEWEAPON _________________________________________________________
				if (!vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr + 5].Dying) {
					// Siege hits the base only for a ship that could not attack, is past its first
					// turn and has not attacked this phase.
					if(!vrs.Plrs[ActPlr].DeckMaster[shp].FirstTurn && !vrs.Plrs[ActPlr].DeckMaster[shp].HasAttacked) {
						int siege = vrs.Plrs[ActPlr].DeckMaster[shp].HasAbilID(9);
						if (siege > 0) { 
							AblFnc.BaseHPupdater(ActPlr, TarPlr, 5, siege, shp, Cups.ComProgCtr + 5); 
							vrs.Plrs[ActPlr].PlayCards[Cups.ComProgCtr + 5].AbilGlow = 650 * Cups.CombatAnimModif; 
							if (simlvl < 0) { vrs.PhaseTimer = 0.5 * Cups.DelayDuration; }
						}
					}
				}
			}
		}
	}

	public static void CombatPhaseIni(int simlvl) {			//reset attack flags at beginning of phase
		int i = 0;
		int ActPlr = vrs.ActPlr;
		int TarPlr = vrs.TopPlr;
		if (vrs.ActPlr == vrs.TopPlr) { TarPlr = vrs.BtmPlr;  }
		if (simlvl >= 0) { 
			ActPlr = vrs.SimAct[simlvl]; 
			TarPlr = vrs.SimOpp[simlvl]; 
		}

		for (i=0; i < 7; i++) {
			if(vrs.Plrs[ActPlr].Ships[i] >= 0) {
				vrs.Plrs[ActPlr].DeckMaster[vrs.Plrs[ActPlr].Ships[i]].HasAttacked = false;
			}
		}
	}

	public static void CombatEnd() {
		int i = 0;
		int j = 0;

		//refresh player attack counters
		for (i = 0; i < 7; i++) {
			j = vrs.Plrs[vrs.ActPlr].Ships[i];
			if (j >= 0) { vrs.Plrs[vrs.ActPlr].DeckMaster[j].AttCtr = vrs.Plrs[vrs.ActPlr].DeckMaster[j].AttCtrBase; }

		}

		// Extra combat phases use the counter. The attack counters refilled above allow every ship
		// to attack again.
		if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr) > 0) { 
			vrs.Plrs[vrs.ActPlr].CombatCtr = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].CombatCtr) - 1); 
			vrs.ComPhase=11;  			//another combat phase
			vrs.PhaseTimer = -3 * Cups.DelayDuration;
			Cups.ComProgCtr = 0;
			Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " starts another combat phase.");
			Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " starts another combat phase.");
		} else { TurnEnd(-1); 	}			//next player
	}

	/**
	 * Ends the turn of the active player, or SimAct[simlvl] in a simulation. Ability 12 cards
	 * leave the board, and per-turn flags and play counters return to their base values.
	 */
	public static void TurnEnd(int simlvl) {

		int i = 0;
		int j = 0;
		int actplr = vrs.ActPlr;

		if (simlvl >= 0) { actplr = vrs.SimAct[simlvl]; }

		//cards ending on this turn: recycle
		for (i = 0; i < 5; i++) {
			j = vrs.Plrs[actplr].Structs[i];
			if (j >= 0 && vrs.Plrs[actplr].DeckMaster[j].HasAbilID(12) >= 0) {
				AblFnc.CardExitInit(actplr, i);
			}
		}
		for (i = 0; i < 7; i++) {
			j = vrs.Plrs[actplr].Ships[i];
			if (j >= 0 && vrs.Plrs[actplr].DeckMaster[j].HasAbilID(12) >= 0) {
				AblFnc.CardExitInit(actplr, i+5);
			}
		}

		//TURN END.  reset player info: skip discard; combat counter; card flags and roles
		vrs.Plrs[actplr].SkipDiscard=false;
		// Each turn starts with one combat phase.
		vrs.Plrs[actplr].CombatCtr=Msc.RndEncr(1);

		//structures
		for (i = 0; i < 5; i++) {
			j = vrs.Plrs[actplr].Structs[i];
			if(j >= 0) { 
				vrs.Plrs[actplr].DeckMaster[j].FirstTurn = false;
				vrs.Plrs[actplr].DeckMaster[j].HasUsedActi = false;		//activation re-enable for active ability cards
				vrs.Plrs[actplr].DeckMaster[j].CanAttack = true;
				vrs.Plrs[actplr].DeckMaster[j].CanUseActi = true;
				vrs.Plrs[actplr].DeckMaster[j].CanUseAuto = true;
			}
		}				

		//ships
		for (i = 0; i < 7; i++) {
			j = vrs.Plrs[actplr].Ships[i];
			if(j >= 0) { 
				vrs.Plrs[actplr].DeckMaster[j].FirstTurn = false;
				vrs.Plrs[actplr].DeckMaster[j].HasUsedActi = false;		//activation re-enable for active ability cards
				vrs.Plrs[actplr].DeckMaster[j].CanAttack = true;
				vrs.Plrs[actplr].DeckMaster[j].CanUseActi = true;
				vrs.Plrs[actplr].DeckMaster[j].CanUseAuto = true;
			}
		}

		for (i = 0; i < 4; i++) { vrs.Plrs[actplr].PlayCtrs[i] = vrs.Plrs[actplr].PlayCtrsBase[i]; }

		//check defeat
		if (simlvl < 0) { 
			// Passing 6 makes GlobalGoCheck resume with NextPlayer after a defeat.
			if (!PlrDefeatCheck(6)) { 
				vrs.ComPhase = 8;
				vrs.PhaseTimer=0; 
			}
		}
	}

	/**
	 * Moves the turn to the next alive player in PlrOrder. -1 entries are empty seats. At least
	 * one listed player must be alive, or the search never ends.
	 */
	public static void NextPlayer() {					//also take account of potential dead players...

		int i=0;
		int j=0;

		//next turn by switching turn player
		if (!vrs.Plrs[vrs.ActPlr].ExtraTurn) {
			for (i = 0; i < 4; i++) { if (vrs.ActPlr == vrs.PlrOrder[i]) { j = i; } }
			i = j;
			j++; if (j >3) { j = 0;  }

			//next alive player
			boolean plrfound = false;
			while(!plrfound) {
				if (vrs.PlrOrder[j] >= 0) {
					if (vrs.Plrs[vrs.PlrOrder[j]].Alive) { 
						plrfound = true;
					} else {
						j++; if (j >3) { j = 0;  }
					}
				} else {
					j++; if (j >3) { j = 0;  }
				}
			}

			vrs.ActPlr = vrs.PlrOrder[j];

			//new round?
			if (j <= i) { 
				//update round counter
				Cups.NewRoundStarted = true;
				vrs.GameRound++;
				Cups.ComLogUpdate("");
				Cups.ComLogUpdate("STARTING ROUND " + vrs.GameRound);

				//Unpredictable draws: repredict 
				if (Cini.GameMode == 1) { 
					int draws = 6;
					// The draw count announced for the new round, using the round number after the
					// increment.
					if (vrs.GameRound == 3 || vrs.GameRound== 4) { draws = 5;  }
					if (vrs.GameRound == 5 || vrs.GameRound== 6) { draws = 4;  }
					if (vrs.GameRound >=7) { draws = 3;  }
					Cini.Unpredictable_Draws = Msc.RndEncr(draws);
				}

			}
		} else {
			// An extra turn keeps the same player and does not start a new round.
			vrs.Plrs[vrs.ActPlr].ExtraTurn = false;

			//announcement text
			Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " will take another turn.");
			Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " will take another turn.");
		}

		vrs.ComPhase = 9;
		vrs.PhaseTimer = 0;
	}

}
