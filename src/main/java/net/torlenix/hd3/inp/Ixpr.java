package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Sve;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.XprFnc;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.Hlp;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.rdr.Xpr;
import net.torlenix.hd3.vrs;

/**
 * Click handling for the Xpr sub-screens. Bover records which hit area is under the pointer in
 * vrs.MouseOver, and each BC_ handler then acts on that id.
 */
public class Ixpr {
	/**
	 * Set by any upgrade click on the DA points screen, so the game saves once when the player
	 * leaves that screen instead of on every click.
	 */
	public static boolean DaPointSave = false;
	
	/**
	 * Priority order is open dialog, then popup, then regular UI elements. The first two return
	 * early, so elements underneath cannot be hovered. If nothing is hit, MouseOver keeps its
	 * previous value.
	 */
	public static void Bover(int mx, int my) {	
		int i = 0;
		if (vrs.DialogBox > 0) {
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// DiaMos uses 10 ints per area, with x, y, width and height at offsets 0 to 3.
				// There is no break, so when areas overlap the later one wins. The resulting 900+i
				// is what BC_dialogs compares against (900 is area 0, 901 is area 1).
				if (mx >= Dia.DiaMos[i*10] && mx < Dia.DiaMos[i*10] + Dia.DiaMos[(i*10)+2] && my >= Dia.DiaMos[(i*10)+1] && my < Dia.DiaMos[(i*10)+1] + Dia.DiaMos[(i*10)+3]) {
					vrs.MouseOver = 900+i;
				}
			}
			return;
		}
		if (Pop.Active) {
			for (i = 0; i < Pop.BtnCtr; i++) {
				// BtnCoords uses 9 ints per button: the button id at offset 0, then x, y, width
				// and height at offsets 1 to 4. Ids therefore reach the handlers as 400+id.
				if (mx >= Pop.BtnCoords[(i*9) + 1] && mx < Pop.BtnCoords[(i*9) + 1] + Pop.BtnCoords[(i*9) + 3] && my >= Pop.BtnCoords[(i*9) + 2] && my < Pop.BtnCoords[(i*9) + 2] + Pop.BtnCoords[(i*9) + 4]) {
					vrs.MouseOver = 400 + Pop.BtnCoords[i*9];
				}
			}
			return;
		}
		// Among the 130 UI elements the first match wins, so lower indexes take precedence where
		// areas overlap.
		for (i = 0; i < 130; i++) {
			if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].InMoArea(mx, my)) {
				vrs.MouseOver = UI.IElem[i].MOid;
				break;
			}
		}
	}
	
	/**
	 * An open dialog takes every click, whatever sub-screen is behind it.
	 */
	public static void Bclick() {
		if (vrs.DialogBox > 0) {
			BC_dialogs();
		}
		else {		
			switch (Xpr.SubScreen) {
				case 0 : //Overview main screen
					BC_mainscreen();
					break;
				case 1 : //rewards overview
					BC_rewardsoverview();
					break;
				case 2 : //rewards screen
					BC_rewardsscreen();
					break;
				case 3 : //Regular combat selection screen (area)
					BC_regulararea();
					break;
				case 4 : //info screen for selected regular encounter
					BC_regularoppinfo();
					break;
				case 5 : //dachievements
					BC_dapoints();
					break;
				case 6 : //gate (generation)
					BC_gate();
					break;
				case 7 : //gate (attempts)
					BC_gatearea();
					break;
				case 8 : //info screen for the currently active opponents
					BC_gateoppinfo();
					break;
			}
		}
	}

	private static void BC_gateoppinfo() {
		// Any click closes the open popup first. A popup button click still acts through
		// MouseOver.
		Pop.Active = false;
		if (vrs.MouseOver == 1) { //back button
			Xpr.SubScreen = 7;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver == 2) { //attack button
			if (XprFnc.GateOppDefeated(Xpr.OppID)) { // if opp is defeated, spawn dialog
				Dia.PreRndDia(Dia.XprAlreadyDefeated);
			}
			else { //just go into combat
				Xpr.IsRegularOpp = false;
				vrs.CombatPrevState = 210;
				XprFnc.CombatInit();
				Cini.PlrPrep();
				Cini.ComPlrOrder();
				vrs.GameStatus = 73; //go into combat initiation screen
				vrs.NextStatus = 80;
				vrs.UITimer = 0;
				// Set on the combat path, so the player comes back to the gate area after combat.
				Xpr.SubScreen = 7; //return to gate area
			}
		}
		if (vrs.MouseOver == 10) { //opponent card info popup
			// Gate opponent card ids are stored encoded, so this one is decoded before going to
			// the popup. Regular opponents pass OppCids directly.
			Pop.SrcID = Msc.RndDecr(Xpr.GateOppIDs[Xpr.OppID]); //gate opponent id
			Pop.SrcType = Pop.SrcXprOppInfo;
			Pop.RndPop(true);
		}
	}

	private static void BC_gatearea() {
		if (vrs.MouseOver == 1) { //help button
			vrs.GameStatus = 213; //to help
			vrs.NextStatus = 200;
			vrs.UITimer = 0;
			Hlp.SubScreen = 8;
			Hlp.IndexOverride = 210;
		}
		if (vrs.MouseOver == 2) { //back to gate overview screen
			Xpr.SubScreen = 6;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver == 3) { //forfait gate area
			if (Msc.RndDecr(Xpr.GateAttemptsLeft) > 0) { //present confirm forfait dia box only if attempts are left
				Dia.PreRndDia(Dia.XprConfirmForfait);
			} else { //otherwise forfait right away
				ForfaitGateArea();
			}
		}
		if (vrs.MouseOver == 4) { //view dachievements
			Xpr.PrevSubScreen = Xpr.SubScreen;
			Xpr.SubScreen = 5;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver >= 10 && vrs.MouseOver <= 16) { //open opponent info
			if (Msc.RndDecr(Xpr.GateAttemptsLeft) > 0) {//only allow this when the player still has attempts
				boolean IsAvailable = true;
				if (vrs.MouseOver == 16) { //boss opponent can only be attempted if ALL other opponents in the gate area are defeated.
					// Indexes 0 to 5 are the regular gate opponents. Index 6 is the boss itself.
					for (int j=0;j<6;j++) {
						if (!XprFnc.GateOppDefeated(j)) {
							IsAvailable = false;
							break;
						}
					}
				}
				if (IsAvailable) {
					Xpr.OppID = vrs.MouseOver-10; //0-6
					Xpr.SubScreen = 8; // active opp info screen
					Xpr.SubScrnPres();
					Xpr.MOinits();
				} else {
					Dia.PreRndDia(Dia.XprBossLocked); //info that boss opponent is locked
				}
			} else { //pre box that explains that this player is out of attempts for now.
				Dia.PreRndDia(Dia.XprOutOfAttempts);
			}
		}
	}

	private static void BC_gate() {
		if (vrs.MouseOver == 1) { //to hideout btn
			vrs.GameStatus = 213;
			vrs.NextStatus = 40;
			vrs.UITimer = 0;
		}
		if (vrs.MouseOver == 2) { //help btn
			vrs.GameStatus = 213;
			vrs.NextStatus = 200;
			vrs.UITimer = 0;
			Hlp.SubScreen = 9;
			Hlp.IndexOverride = 210;
		}
		if (vrs.MouseOver == 3) { //view dachievements
			Xpr.PrevSubScreen = Xpr.SubScreen;
			Xpr.SubScreen = 5;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver == 4) { //view gate rewards
			Xpr.PrevSubScreen = Xpr.SubScreen;
			Xpr.SubScreen = 1;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver == 5) { //view deckeditor
			// While the gate is active, the deck, flagship, boosts and merc stay locked because
			// NewGateAreaInit copied them into the gate at activation.
			if (Msc.RndDecr(Xpr.GateIsActive) == 1) { //Gate is active? Do not change deck
				Dia.PreRndDia(Dia.XprCantChange);
			} else {
				vrs.GameStatus = 213;
				vrs.NextStatus = 50;
				vrs.UITimer = 0;
				Dck.DeckListOffset = -1; 
				Dck.DeckListPrevState = 210;
			}
		}
		if (vrs.MouseOver == 6) { //view flagship
			if (Msc.RndDecr(Xpr.GateIsActive) == 1) { //Gate is active? Do not change flagship
				Dia.PreRndDia(Dia.XprCantChange);
			} else {
				vrs.GameStatus = 213;
				vrs.NextStatus = 110;
				vrs.UITimer = 0;
				Flg.FlagEditReturnStatus = 210;
			}
		}
		if (vrs.MouseOver == 7) { //view mercenaries screen
			if (Msc.RndDecr(Xpr.GateIsActive) == 1) { //Gate is active? Do not change mercenaries
				Dia.PreRndDia(Dia.XprCantChange);
			} else {
				vrs.GameStatus = 213;
				vrs.NextStatus = 140;
				vrs.UITimer = 0;
				Mrc.ScreenReturnStatus = 210;
			}
		}
		if (vrs.MouseOver == 8) { //view boosts screen
			if (Msc.RndDecr(Xpr.GateIsActive) == 1) { //Gate is active? Do not change boosts
				Dia.PreRndDia(Dia.XprCantChange);
			} else {
				vrs.GameStatus = 213;
				vrs.NextStatus = 120;
				vrs.UITimer = 0;
				Bst.ScreenReturnStatus = 210;
			}			
		}
		if (vrs.MouseOver == 9) { //activate gate button
			if (Msc.RndDecr(Xpr.GateIsActive) == 1) { //Gate is active? continue into Gate Area screen
				Xpr.SubScreen = 7;
				Xpr.SubScrnPres();
				Xpr.MOinits();
			} else if (Plr.ActDeck < 0) { // no active deck, spawn no deck dialog
				Dia.PreRndDia(Dia.XprNoActDeck);
			} else { // pre-box that explains what will happen
				Dia.PreRndDia(Dia.XprConfirmActivate);
			}
		}
		if (vrs.MouseOver == 10) { //back to main screen
			Xpr.SubScreen = 0;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver == 11) { //lower difficulty
			int lvl = Msc.RndDecr(Xpr.GateCurrDiff);
			// Difficulty moves in steps of 5 and never drops to 5 or below. For example, 10
			// becomes 5, and 5 stays 5.
			if (lvl > 5) {
				lvl -= 5;
				Xpr.GateCurrDiff = Msc.RndEncr(lvl);
				Xpr.SubScrnPres();
				Xpr.MOinits();
				//save data too
				Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
			}
		}
		if (vrs.MouseOver == 12) { //raise diff
			//get current diff and get max diff
			int lvl = Msc.RndDecr(Xpr.GateCurrDiff);
			// Raising is allowed only if the result stays within GateMaxDiff. For example, current
			// 15 with max 20 gives 20, and current 20 stays.
			if ((lvl+5) <= Msc.RndDecr(Xpr.GateMaxDiff)) {
				lvl += 5;
				Xpr.GateCurrDiff = Msc.RndEncr(lvl);
				Xpr.SubScrnPres();
				Xpr.MOinits();
				//save data too
				Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
			}
		}
		// Ids 20 to 28 map to key slots 0 to 8.
		if (vrs.MouseOver >= 20 && vrs.MouseOver <= 28) { //reroll key
			int rrs = Msc.RndDecr(Xpr.GateReRolls);
			if (rrs > 0) {
				//reroll key
				int crRoll = Msc.RndDecr(Xpr.GateKeyRolls[vrs.MouseOver -20]);
				int nwRoll = crRoll;
				// The new roll always differs from the old one and ranges 0 to 9. A 9 stays as it
				// is until activation resolves it.
				while (nwRoll == crRoll) {
					nwRoll = (int)Math.floor(Math.random()*10);
				}
				Xpr.GateKeyRolls[vrs.MouseOver-20] = Msc.RndEncr(nwRoll);
				//reduce rolls
				rrs--;
				Xpr.GateReRolls = Msc.RndEncr(rrs);
				Xpr.SubScrnPres();
				Xpr.MOinits();
				//save data too
				Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
			} else {
				Dia.PreRndDia(Dia.XprNoRerollsLeft); //warn that the rerolls are out.
			}
		}
	}

	private static void BC_dapoints() {
		if (vrs.MouseOver == 1) { // Back button
			Xpr.SubScreen = Xpr.PrevSubScreen; // back to previous pane
			Xpr.SubScrnPres();
			Xpr.MOinits();
			if (DaPointSave) {
				if (Plr.SaveNeeded) { //only save when something changed.
					Sve.SaveGame();
				}
				DaPointSave = false;
			}
		}
		if (vrs.MouseOver >= 10 && vrs.MouseOver <= 21) { //upgrade button
			// Ids 10 to 21 select skills 0 to 11.
			int skill = vrs.MouseOver - 10;
			boolean canUpgrade = true;
			int crrLvl = Msc.RndDecr(Xpr.DAskillLevels[skill]);
			int ptsNeeded = XprFnc.SkillUpgrCost(skill, crrLvl);
			if (ptsNeeded > Msc.RndDecr(Xpr.UnspentDApts)) { canUpgrade = false; } // not enough DApt = can't upgrade
			if (crrLvl >= Xpr.SkillMaxLvls[skill]) { canUpgrade = false; } // already max level = can't upgrade
			if (canUpgrade) {
				//upgrade skill level
				Xpr.DAskillLevels[skill] = Msc.RndEncr(crrLvl+1);
				//decrease applied points from saved amount of unspent DApt
				Xpr.UnspentDApts = Msc.RndEncr(Msc.RndDecr(Xpr.UnspentDApts)-ptsNeeded);		
				//save explore data
				Plr.UpdateExploreData(1, XprFnc.ExploreDataGen(1));
				//special stuff: if it's gate attempts and gate is ongoing, increase it by the gained 1 point
				if (skill == 3 && Msc.RndDecr(Xpr.GateIsActive) == 1) {
					// Skill 3 adds gate attempts. A gate already running receives the extra
					// attempt at once, because attempts are otherwise only set at activation.
					Xpr.GateAttemptsLeft = Msc.RndEncr(Msc.RndDecr(Xpr.GateAttemptsLeft)+1);
					//update Gate exploredata 
					Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
				}
			}
			//reprint screen
			Xpr.SubScrnPres();
			Xpr.MOinits();
			// Set even when the upgrade was refused. The save on leaving still runs only if
			// Plr.SaveNeeded.
			DaPointSave = true;
		}
	}
	

	private static void BC_regularoppinfo() {
		Pop.Active = false;
		if (vrs.MouseOver == 1) { //back button
			Xpr.SubScreen = 3;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver == 2) { //attack button
			if (Plr.ActDeck >= 0) { //only if there's an active deck
				Xpr.IsRegularOpp = true;
				vrs.CombatPrevState = 210; 
				XprFnc.CombatInit();
				Cini.PlrPrep();
				Cini.ComPlrOrder();
				vrs.GameStatus = 73; // go to position phase
				vrs.NextStatus = 80;
				vrs.UITimer = 0;
				Xpr.SubScreen = 3; //return to regular area
			} else { // spawn no deck dialog
				Dia.PreRndDia(Dia.XprNoActDeck);
			}
		}
		if (vrs.MouseOver == 5) { //view deckeditor
			vrs.GameStatus = 213;
			vrs.NextStatus = 50;
			vrs.UITimer = 0;
			Dck.DeckListOffset = -1; 
			Dck.DeckListPrevState = 210;
		}
		if (vrs.MouseOver == 6) { //view flagship
			vrs.GameStatus = 213;
			vrs.NextStatus = 110;
			vrs.UITimer = 0;
			Flg.FlagEditReturnStatus = 210;
		}
		if (vrs.MouseOver == 7) { //view mercenaries screen
			vrs.GameStatus = 213;
			vrs.NextStatus = 140;
			vrs.UITimer = 0;
			Mrc.ScreenReturnStatus = 210;
		}
		if (vrs.MouseOver == 8) { //view boosts screen
			vrs.GameStatus = 213;
			vrs.NextStatus = 120;
			vrs.UITimer = 0;
			Bst.ScreenReturnStatus = 210;
		}
		if (vrs.MouseOver == 10) { //opponent card info popup
			// Five opponents per area, so area 2 with opponent 3 reads entry 13.
			Pop.SrcID = Xpr.OppCids[(Xpr.AreaID*5)+Xpr.OppID];
			Pop.SrcType = Pop.SrcXprOppInfo;
			Pop.RndPop(true);
		}
	}
	
	private static void BC_regulararea() {
		if (vrs.MouseOver == 1) { //help button
			vrs.GameStatus = 213; //to help
			vrs.NextStatus = 200;
			vrs.UITimer = 0;
			Hlp.SubScreen = 8;
			Hlp.IndexOverride = 210;
		}
		if (vrs.MouseOver == 2) { //reward overview
			Xpr.PrevSubScreen = Xpr.SubScreen;
			Xpr.SubScreen = 1;
			Xpr.SubScrnPres();
			Xpr.MOinits();	
		}		
		if (vrs.MouseOver == 5) { //view deckeditor
			vrs.GameStatus = 213;
			vrs.NextStatus = 50;
			vrs.UITimer = 0;
			Dck.DeckListOffset = -1; 
			Dck.DeckListPrevState = 210;
		}
		if (vrs.MouseOver == 6) { //view flagship
			vrs.GameStatus = 213;
			vrs.NextStatus = 110;
			vrs.UITimer = 0;
			Flg.FlagEditReturnStatus = 210;
		}
		if (vrs.MouseOver == 7) { //view mercenaries screen
			vrs.GameStatus = 213;
			vrs.NextStatus = 140;
			vrs.UITimer = 0;
			Mrc.ScreenReturnStatus = 210;
		}
		if (vrs.MouseOver == 8) { //view boosts screen
			vrs.GameStatus = 213;
			vrs.NextStatus = 120;
			vrs.UITimer = 0;
			Bst.ScreenReturnStatus = 210;
		}
		if (vrs.MouseOver == 9) { //back button
			Xpr.SubScreen = 0;
			Xpr.SubScrnPres();
			Xpr.MOinits();			
		}
		if (vrs.MouseOver >= 10 && vrs.MouseOver <= 14) { //select mission
			boolean IsAvailable = true;
			if (vrs.MouseOver == 14) { //ONLY if all other 4 missions are complete!
				if (!XprFnc.RegularOppDefeated(Xpr.AreaID, 0) || !XprFnc.RegularOppDefeated(Xpr.AreaID, 1) || !XprFnc.RegularOppDefeated(Xpr.AreaID, 2) || !XprFnc.RegularOppDefeated(Xpr.AreaID, 3)) {
					IsAvailable = false;
				}
			}
			if (IsAvailable) {
				Xpr.OppID = vrs.MouseOver-10; //0-4
				Xpr.SubScreen = 4; //switch to info screen for selected opp
				Xpr.SubScrnPres();
				Xpr.MOinits();
			} else {
				Dia.PreRndDia(Dia.XprBossLocked);
			}
		}
	}

	private static void BC_rewardsscreen() {
		Pop.Active = false;
		if (vrs.MouseOver == 1) { //Back button
			Xpr.SubScreen = 1;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		// Ids 10 to 30 accept reward 0 to 20 directly. Ids 40 to 60 open the info popup for that
		// same index.
		if (vrs.MouseOver >= 10 && vrs.MouseOver <= 30) {
			//transfer selected reward to deck
			AcceptReward(Xpr.RewardIDs[vrs.MouseOver-10]);
		}
		if (vrs.MouseOver >= 40 && vrs.MouseOver <= 60) {
			//show reward card info
			Pop.SrcID = vrs.MouseOver - 40; //card in question.
			Pop.SrcType = Pop.SrcXprReward;
			Pop.RndPop(true);
		}
		// The arrow ids arrive as 400 plus the popup button id, as set in Bover.
		if (vrs.MouseOver == 400+Pop.MOarrowLeft) {
			Pop.SrcID--;
			Pop.SrcType = Pop.SrcXprReward;
			Pop.RndPop(true);
		}
		if (vrs.MouseOver == 400+Pop.MOarrowRight) {
			Pop.SrcID++;
			Pop.SrcType = Pop.SrcXprReward;
			Pop.RndPop(true);
		}
		// 410 is popup button id 10.
		if (vrs.MouseOver == 410) {
			//accept reward
			AcceptReward(Xpr.RewardIDs[Pop.SrcID]);
		}
	}
	
	/**
	 * Adds one reward card to the player's collection and lowers the remaining count of the
	 * current reward group by one.
	 */
	private static void AcceptReward(int crdID) {
		// Nothing is granted for an empty card slot or for a group with nothing left.
		if (vrs.CardData[crdID].CardID > 0 && Msc.RndDecr(Xpr.Rewards[Xpr.RewardScreen]) > 0) {
			Plr.SingleCardModify(crdID, true);
			Stats.ResetActives();
			Stats.AdjustStat(63, 1); //stats have to be adjusted manually here
			Stats.UpdateStats(5, -1);
			Xpr.Rewards[Xpr.RewardScreen] = Msc.RndEncr(Msc.RndDecr(Xpr.Rewards[Xpr.RewardScreen])-1);
			//will need to update the savedata too.
			Plr.UpdateExploreData(0, XprFnc.ExploreDataGen(0));	
		}
		// The screen is redrawn even when nothing was accepted.
		Xpr.SubScrnPres();
		Xpr.MOinits();			
	}
	
	private static void BC_rewardsoverview() {
		if (vrs.MouseOver == 1) { //Back button
			Xpr.SubScreen = Xpr.PrevSubScreen;
			Xpr.SubScrnPres();
			Xpr.MOinits();
			if (Plr.SaveNeeded) {
				Sve.SaveGame();
			}
		}
		if (vrs.MouseOver >= 10 && vrs.MouseOver <= 27) {
			// Ids 10 to 27 select reward groups 0 to 17.
			Xpr.RewardScreen = vrs.MouseOver-10;
			Xpr.SubScreen = 2;
			Xpr.SubScrnPres();
			Xpr.MOinits();			
		}
	}

	private static void BC_mainscreen() {
		if (vrs.MouseOver == 1) { //to hideout btn
			vrs.GameStatus = 213;
			vrs.NextStatus = 40;
			vrs.UITimer = 0;
		}
		if (vrs.MouseOver == 2) { //help btn
			vrs.GameStatus = 213;
			vrs.NextStatus = 200;
			vrs.UITimer = 0;
			Hlp.SubScreen = 7;
			Hlp.IndexOverride = 210;
		}
		if (vrs.MouseOver == 3) { //view dachievements
			Xpr.PrevSubScreen = Xpr.SubScreen;
			Xpr.SubScreen = 5;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver == 4) { //view gate rewards
			Xpr.PrevSubScreen = Xpr.SubScreen;
			Xpr.SubScreen = 1;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver == 5) { //view deckeditor
			vrs.GameStatus = 213;
			vrs.NextStatus = 50;
			vrs.UITimer = 0;
			Dck.DeckListOffset = -1; 
			Dck.DeckListPrevState = 210;
		}
		if (vrs.MouseOver == 6) { //view flagship
			vrs.GameStatus = 213;
			vrs.NextStatus = 110;
			vrs.UITimer = 0;
			Flg.FlagEditReturnStatus = 210;
		}
		if (vrs.MouseOver == 7) { //view mercenaries screen
			vrs.GameStatus = 213;
			vrs.NextStatus = 140;
			vrs.UITimer = 0;
			Mrc.ScreenReturnStatus = 210;
		}
		if (vrs.MouseOver == 8) { //view boosts screen
			vrs.GameStatus = 213;
			vrs.NextStatus = 120;
			vrs.UITimer = 0;
			Bst.ScreenReturnStatus = 210;
		}
		if (vrs.MouseOver == 9) { //go to Gate area btn
			Xpr.SubScreen = 6;
			Xpr.SubScrnPres();
			Xpr.MOinits();
		}
		if (vrs.MouseOver >= 20 && vrs.MouseOver <= 46) { //area select btn
			// 27 buttons make 9 races of 3 tiers each. For example, id 25 gives index 5, which is
			// race 1, tier 2.
			int race = (int)Math.floor((vrs.MouseOver-20)/3);
			int tier = (vrs.MouseOver-20) % 3;
			//first top buttons (tier 0) are always available.
			//2nd and 3rd buttons (tier 1 and 2) are locked until the race has at least one completed area.
			//completed = AreaCompls[Race] >= 1
			if (tier == 0 || ((tier > 0) && (Msc.RndDecr(Xpr.AreaCompls[race]) >= 1))) {
				// AreaID is the flat button index 0 to 26, not the race.
				Xpr.AreaID = vrs.MouseOver-20;
				Xpr.SubScreen = 3;
				Xpr.SubScrnPres();
				Xpr.MOinits();
			} else {
				//pre dialog box explaining that the area is still locked
				Dia.PreRndDia(Dia.XprAreaLocked);
			}
		}
	}

	private static void ForfaitGateArea() {
		// The base is 2 rerolls, plus one per level of DA skill 2.
		Xpr.GateReRolls = Msc.RndEncr(2+Msc.RndDecr(Xpr.DAskillLevels[2])); //DA skill gives bonuses to reroll count
		//roll a new bunch of keys
		for (int i=0;i<9;i++) {
			// Fresh keys range 0 to 9, so they may include 9s that the next activation resolves.
			Xpr.GateKeyRolls[i] = Msc.RndEncr((int)Math.floor(Math.random()*10));
		}
		Xpr.GateIsActive = Msc.RndEncr(0);
		//save explore data
		Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
		//save
		if (Plr.SaveNeeded) {
			Sve.SaveGame();
		}
		Xpr.SubScreen = 6;
		Xpr.SubScrnPres();
		Xpr.MOinits();
	}
	
	/**
	 * Builds a new gate run. The steps depend on each other in this order: keys, races, cards,
	 * HPs, bonuses, attempts, seed, DA bonus, then snapshots of the player's deck, flagship,
	 * boosts and merc.
	 */
	private static void NewGateAreaInit() {
		int i = 0;
		//init gate area
		Xpr.GateIsActive = Msc.RndEncr(1); //set to active
		//convert 9's in Keyrolls to a random result
		for (i=0;i<9;i++) {
			// Each 9 in a key is resolved to a random value from 0 to 8, and the result is stored
			// back into the key.
			if (Msc.RndDecr(Xpr.GateKeyRolls[i]) == 9) {
				Xpr.GateKeyRolls[i] = Msc.RndEncr((int)Math.floor(Math.random()*9));
			}
		}
		//determine IRC quantities
		int[] Ircs = new int[14]; //Available Ircs
		int[] rolls = new int[3]; //conventient Key roll variable
		// Keys 8, 0 and 1 fill the 14 slots. Key 8 fills slots 0 to 4, key 0 fills slots 5 to 9,
		// and key 1 fills slots 10 to 13.
		rolls[0] = Msc.RndDecr(Xpr.GateKeyRolls[8]);
		rolls[1] = Msc.RndDecr(Xpr.GateKeyRolls[0]);
		rolls[2] = Msc.RndDecr(Xpr.GateKeyRolls[1]);
		for (int j=0;j<3;j++) {
			for (i=0;i<5;i++) {
				if ((j*5)+i < 14) {// stay within possible IRC array values
					if (rolls[j] == 9) { //9 rolled? Replace with random number
						Ircs[(j*5)+i] = (int)Math.floor(Math.random()*9);
					} else {//otherwise just use the supplied number
						Ircs[(j*5)+i] = rolls[j];
					}
				}
			}
		}
		//determine race of each opp			
		int rc = -1, en = 0;
		int oppr = 0;
		// Seven opponents take two slots each, 14 in all, so every slot is used exactly once. A
		// taken slot is marked -1. Free slots hold 0 to 8, so each while loop finds one.
		for (i=0;i<7;i++) {
			rc = -1;
			while (rc < 0) {
				en = (int)Math.floor(Math.random()*14);
				rc = Ircs[en];
				Ircs[en] = -1;
			}
			oppr = rc * 10;
			rc = -1;
			while (rc < 0) {
				en = (int)Math.floor(Math.random()*14);
				rc = Ircs[en];
				Ircs[en] = -1;
			}
			// Each race code has two digits. For example, drawing 3 then 7 gives 37.
			oppr += rc;
			Util.Trace("opp race generated for opp "+i+" ", oppr+"");
			Xpr.GateOppRaces[i] = Msc.RndEncr(oppr);
		}
		//determine cid of each opp
		for (i=0;i<7;i++) {
			// The tens digit picks the card range and the units digit the required race.
			rc = (int)Math.floor(Msc.RndDecr(Xpr.GateOppRaces[i])*0.1);
			en = Msc.RndDecr(Xpr.GateOppRaces[i]) % 10;
			// picks a random card from the first race's card range, matching the second race
			oppr = 0;
			// This relies on CardData[0].CardID being 0, so the loop runs at least once. Every
			// rejection resets oppr to 0 to retry. Each range must contain at least one card that
			// passes, or the loop does not end.
			while (vrs.CardData[oppr].CardID == 0) {
				// For example, rc 2 yields ids 801 to 999.
				oppr = ((400*rc)+1) + (int)Math.floor(Math.random()*199);
				//also, no vipirates or vip sentinels
				if (oppr == 1205 || oppr == 3204 || oppr == 3205 || oppr == 3218) oppr = 0;
				//must be one of the available types or neutral or tcn
				if (vrs.CardData[oppr].CardID > 0 && vrs.CardData[oppr].MinRace != 0 && vrs.CardData[oppr].MinRace != 9 && vrs.CardData[oppr].MinRace != en) { oppr = 0; }
			}
			Util.Trace("opp card generated for opp "+i+" ", oppr+" = "+vrs.CardData[oppr].Name);
			Xpr.GateOppIDs[i] = Msc.RndEncr(oppr);
		}
		//determine healths
		Xpr.GateDefeatedOpps = Msc.RndEncr(0);
		for (i=0;i<7;i++) {
			Xpr.GateOppHPs[i] = Msc.RndEncr(XprFnc.GateOppBaseStats(i,6));
		}
		//determine bonuses
		int[] bns;
		boolean bonusFound = false;
		int[] bctrs; //bonus counters
		while (!bonusFound) {
			// Six bonuses are drawn from 0 to 5. Three distinct ones are then raised by 6 into 6
			// to 11, and the whole set is redrawn until it passes the checks below.
			bns = new int[6];
			//Dar, Ard, Mon, Vin, Snd, Pdb
			for (i=0;i<6;i++) {
				bns[i] = (int)Math.floor(Math.random()*6);
			}
			for (i=0;i<3;i++) { //shift three distinct bonuses up by 6.
				int rnd = (int)Math.floor(Math.random()*6);
				while (bns[rnd] >= 6) {
					rnd = (int)Math.floor(Math.random()*6);
				}
				bns[rnd] += 6;
			}
			// assume valid until a check fails
			bonusFound = true;
			//check for no more than 2 values of the same bonus & max 1 value of "0"
			bctrs = new int[12];
			// The array has 12 entries because shifted values reach 11.
			for (i=0;i<6;i++) {
				bctrs[i] = 0;
			}
			for (i=0;i<6;i++) {
				bctrs[bns[i]]++;
			}
			// Only unshifted values are counted. Three of them remain, so more than 2 means all
			// three are equal.
			for (i=0;i<6;i++) {
				if (bctrs[i] > 2) bonusFound = false;
			}
			if (bctrs[0] > 1) bonusFound = false;
			if (bonusFound) {
				//if so, assign.
				for (i=0;i<6;i++) {
					Xpr.GateOppBonus[i] = Msc.RndEncr(bns[i]);
				}
			}
		}
		//attempt count is based on DA skill
		Xpr.GateAttemptsLeft = Msc.RndEncr(10+Msc.RndDecr(Xpr.DAskillLevels[3]));
		//seed of four distinct digits
		int gsd = 0;
		int[] sds = new int[]{-1,-1,-1,-1};
		boolean found = false;
		// Four distinct digits, each redrawn on a clash. For example, 3, 0, 7, 1 gives seed 3071.
		// A leading 0 gives a value under 1000, such as 429.
		for (i=0;i<4;i++) {
			found = false;
			while (!found) {
				sds[i] = (int)Math.floor(Math.random()*10);
				if (i == 1 && sds[1] == sds[0]) { sds[1] = -1; }
				if (i == 2 && (sds[2] == sds[0] || sds[2] == sds[1])) {sds[2] = -1;}
				if (i == 3 && (sds[3] == sds[0] || sds[3] == sds[1] || sds[3] == sds[2])) {sds[3] = -1;}
				if (sds[i] >= 0) found = true;
			}
		}
		gsd = (sds[0]*1000) + (sds[1] * 100) + (sds[2]*10) + sds[3];
		Xpr.GateSeed = Msc.RndEncr(gsd);
		//DA bonus
		int totDA = Msc.RndDecr(Xpr.KeyDABonus[0]) + Msc.RndDecr(Xpr.KeyDABonus[1]) + Msc.RndDecr(Xpr.KeyDABonus[2]);
		Xpr.GateDaBonus = Msc.RndEncr(totDA);
		//Now, get player data.
		Xpr.GateDeckString = Plr.Decks[Plr.ActDeck].DeckStr; //current (active) deck.
		if (Plr.Level() >= 5) { //flagship unlocks at level 5
			Xpr.GateFlagship = Plr.FlagShipDataStrings(true); //get the compressed flagship deck data
		} else {
			Xpr.GateFlagship = "";
		}
		//current boosts. Only active boosts are evaluated.
		Xpr.GateBoosts = "";
		if (Plr.Level() >= 18) { //boosts unlock at level 18!
			boolean saveBstDat = false;
			for (i=0;i<3;i++) {
				// Only slots 0 to 20 are handled. A consumed boost is marked 999 and an inactive
				// one -1.
				int b = Plr.ActBsts[i];
				if (b >= 0 && b < 21) { 
					saveBstDat = true;
					//check if boost is active and usable or not
					if (Plr.Boosts[b].Active) {
						Xpr.GateBoosts += Plr.Boosts[b].DatStr;
						Xpr.GateBoostObjs[i].DatStr = Plr.Boosts[b].DatStr; //setup gate-wide boost data file
						Xpr.GateBoostObjs[i].DataToBoost(); //transfer string to boost object
						//"consume" it, i.e. set it to inactive.
						Plr.Boosts[b].Clear();
						Plr.ActBsts[i] = 999;
					} else { //if not active, just clear the ActBst int.
						Plr.ActBsts[i] = -1;
					}
				}
			}
			//save Boost data
			if (saveBstDat) {
				Plr.FullBoostDataString(false);
			}
		}
		Xpr.GateMerc = "";
		if (Plr.Level() >= 16) { //merc unlocks at level 16
			if (Mrc.SelectedMerc >= 0) {
				//make sure the merc cards exist for this player
				Plr.GenMercCards();
				// Merc cards are 6-character entries. For example, SelectedMerc 2 reads characters
				// 12 to 17 and needs a length of at least 18.
				if (Plr.MercCards_PUB.length() >= 6+(Mrc.SelectedMerc*6)) {
					Xpr.GateMerc = Plr.MercCards_PUB.substring(Mrc.SelectedMerc*6,6+(Mrc.SelectedMerc*6));	
					//remove merc card from play.
					Plr.RemoveMercCard(Xpr.GateMerc);
					Mrc.SelectedMerc = -1;
				}
			}
		}
		//update data for save
		Plr.UpdateExploreData(2, XprFnc.ExploreDataGen(2));
		//now go to next screen
		Xpr.SubScreen = 7;
		Xpr.SubScrnPres();
		Xpr.MOinits();
	}

	private static void BC_dialogs() {
		// Each branch clears the dialog before acting.
		if (vrs.DialogBox == Dia.XprConfirmActivate) {
			vrs.DialogBox = 0;
			//yes, activate the gate area.
			if (vrs.MouseOver == 901) {
				NewGateAreaInit();				
			}
		} else if (vrs.DialogBox == Dia.XprConfirmForfait) {
			vrs.DialogBox = 0;
			//yes, forfait gate area.
			if (vrs.MouseOver == 901) {
				ForfaitGateArea();				
			}
		} else if (vrs.DialogBox == Dia.XprAreaComplete) {
			vrs.DialogBox = 0;
			//always forfait gate area, whatever is clicked here
			ForfaitGateArea();				
		} else { //pre-box
			if (vrs.MouseOver == 900) {
				vrs.DialogBox = 0;
			}
		}
	}

	public static void Key_up(int key) {
		// Key 0 closes any open dialog without running its action.
		if (key == 0) {
			vrs.DialogBox = 0;
		}
	}
	
}
