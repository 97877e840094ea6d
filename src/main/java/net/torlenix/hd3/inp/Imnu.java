/*
 * Maps the pointer to hover IDs and acts on clicks and the back key for a menu of eight entries,
 * four quick buttons, eight colour icons and several dialog boxes. Bover writes vrs.MouseOver and
 * Bclick reads it. Most screen changes set vrs.NextStatus, switch to status 43 and reset
 * vrs.UITimer. Bclick handles menu IDs first, then writes pending settings, then handles the
 * buttons of whichever dialog is open.
 */
package net.torlenix.hd3.inp;

import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.Bclck;
import net.torlenix.hd3.Sve;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.fnc.BtlFnc;
import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.GfxTst;
import net.torlenix.hd3.rdr.Hlp;
import net.torlenix.hd3.rdr.Ldr;
import net.torlenix.hd3.rdr.Stt;
import net.torlenix.hd3.rdr.Ttl;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Xpr;
import net.torlenix.hd3.vrs;

public class Imnu {

	public static void Bover(int mx, int my) {
		
		// dialog boxes
		if (vrs.DialogBox > 0) {
			for (int i=0; i<Dia.DiaMoCtr; i++) {
				if ((mx >= Dia.DiaMos[0+(10*i)]) && (mx < Dia.DiaMos[0+(10*i)] + Dia.DiaMos[2+(10*i)])) {
					if ((my >= Dia.DiaMos[1+(10*i)]) && (my < Dia.DiaMos[1+(10*i)] + Dia.DiaMos[3+(10*i)])) {
						vrs.MouseOver = 900 + i;
					}
				}
			}
			return;
		}
		
		// main menu
		for (int i=0; i<8; i++) {
			// Ldr.MenuEntries has three ints per entry: x, y and width, and every entry is 58
			// tall. No check breaks early, so where areas overlap, the region tested last sets the
			// ID.
			if ((mx >= Ldr.MenuEntries[0+(3*i)]) && (mx < Ldr.MenuEntries[0+(3*i)] + Ldr.MenuEntries[2+(3*i)])) {
				if ((my >= Ldr.MenuEntries[1+(3*i)]) && (my < Ldr.MenuEntries[1+(3*i)] + 58)) {
					vrs.MouseOver = 1 + i;
				}
			}
		}

		// quick menu
		for (int i=0; i<4; i++) {
			// Buttons are 72 wide at 124-pixel steps, so i 1 covers 702 to 773 and gives ID 10.
			if ((mx >= 578+(i*124)) && (mx < 650+(i*124))) {
				if ((my >= 796) && (my < 891)) {
					vrs.MouseOver = 9 + i;
				}
			}
		}
		
		// bottom link banner
		if ((mx >= 400) && (mx < 1200)) {
			if ((my >= 960) && (my < 1000)) {
				vrs.MouseOver = 17;
			}
		}
		
		// patch notes button
		if ((mx >= 630) && (mx < 970)) {
			if ((my >= 160) && (my < 188)) {
				vrs.MouseOver = 18;
			}
		}

		// engineer color
		for (int i=0; i<8; i++) {
			// Each icon's hover area is inset 10 pixels from its stored corner, giving a 52-pixel
			// square.
			if (mx >= Ldr.MenuEngIcons[i*2]+10 && (mx < Ldr.MenuEngIcons[i*2]+62) && my >= Ldr.MenuEngIcons[(i*2)+1]+10 && (my < Ldr.MenuEngIcons[(i*2)+1]+62)) {
				vrs.MouseOver = 19 + i;
			}
		}

		// exit button
		if ((mx >= 1542) && (mx < 1600)) {
			if ((my >= 10) && (my < 68)) {
				vrs.MouseOver = 30;
			}
		}
		
		// mail icon
		if (Vcheck.MessagePresent) {
			if ((mx >= 762) && (mx < 838)) {
				if ((my >= 202) && (my < 268)) {
					vrs.MouseOver = 40;
				}
			}
		}
	}

	public static void Key_up(int key) { // escape
		// Back closes any open dialog and otherwise opens the exit dialog.
		if (key == 0) { // BACK button
			if (vrs.DialogBox > 0) {
				vrs.DialogBox = 0;
			} else {
				Dia.PreRndDia(Dia.MenuExit);
			}
		}
	}

	public static void Bclick() {
		boolean SettingsCheck = false;
		// Only buttons 1 to 16 other than 8 flush a pending settings write at the end of the
		// click. Colour icons 19 to 26 only flag a write, so it happens on a later click of such a
		// button.
		if (vrs.MouseOver >= 1 && vrs.MouseOver <= 16 && vrs.MouseOver != 8) { SettingsCheck = true; }
		
		if (vrs.MouseOver == 1) {
			// Buttons 1 and 5 need tutorial progress above zero; otherwise the tutorial dialog
			// opens instead.
			if (Plr.GetTutProgress() == 0) {
				Dia.PreRndDia(Dia.MenuTutorial);
			} else {
				vrs.GameStatus = 43;
				vrs.NextStatus = 210;
				Xpr.SubScreen = 0;	// entry
				vrs.UITimer = 0;
			}
		}
		if (vrs.MouseOver == 2) {
			// Button 2 needs level 13 and button 3 needs level 20; below that, a locked dialog
			// opens.
			if (Plr.Level() < 13) {
				Dia.PreRndDia(Dia.MenuEventLocked);
			} else {
				vrs.GameStatus = 43;
				vrs.NextStatus = 750;
				vrs.UITimer = 0;
			}
		}
		if (vrs.MouseOver == 3) {
			if (Plr.Level() < 20) {
				Dia.PreRndDia(Dia.MenuTraderLocked);
			} else {
				vrs.GameStatus = 43;
				vrs.NextStatus = 170;
				vrs.UITimer = 0;
			}
		}
		if (vrs.MouseOver == 4) {
			vrs.GameStatus = 43;
			vrs.NextStatus = 700;
			vrs.UITimer = 0;
		}
		if (vrs.MouseOver == 5) {
			if (Plr.GetTutProgress() == 0) {
				Dia.PreRndDia(Dia.MenuTutorial);
			} else {
				Btl.EventMode = false;
				BtlFnc.Init();	// reset battle state
				if (vrs.BattleSetupSimple) { vrs.NextStatus = 180; } else { vrs.NextStatus = 70; } // pick simple or complex battle setup
				vrs.GameStatus = 43;
				vrs.UITimer = 0;
				vrs.PrevStatus = 40; // return home afterwards
			}
		}
		if (vrs.MouseOver == 6) {
			vrs.GameStatus = 43;
			vrs.NextStatus = 50;
			vrs.UITimer = 0;
			Dck.DeckListOffset = -1;
			Dck.DeckListPrevState = 40; // return home afterwards
		}
		if (vrs.MouseOver == 7) {
			vrs.GameStatus = 43;
			vrs.NextStatus = 150;
			vrs.UITimer = 0;
		}
		if (vrs.MouseOver == 8) {
			Stt.SaveFlag = false;	// for save/load screen
			vrs.GameStatus = 43;
			vrs.NextStatus = 130;
			vrs.UITimer = 0;
		}
		if (vrs.MouseOver == 9) {
			vrs.GameStatus = 43;
			vrs.NextStatus = 200;
			vrs.UITimer = 0;
			Hlp.SubScreen = 0;
		}
		if (vrs.MouseOver == 10) {
			vrs.GameStatus = 43;
			vrs.NextStatus = 160;
			vrs.UITimer = 0;
		}
		if (vrs.MouseOver == 11 || vrs.MouseOver == 18) {
			Dia.Ptc_CurrPage = 0;
			Dia.PreRndDia(Dia.MenuPatchNotes);
		}
		if (vrs.MouseOver == 12) {
			Bclck.GotoUrl("http://studio.example/games/hd3.php");
		}
		if (vrs.MouseOver == 17) {
			Bclck.GotoUrl("http://studio.example/games");
		}
		
		// engineer icon
		if (vrs.MouseOver >= 19 && vrs.MouseOver <= 26) {
			// Icon ID n selects colour n minus 19, so ID 22 gives 3. Textures, generated graphics
			// and UI elements are rebuilt from that colour, while clicking the current colour does
			// nothing.
			if (vrs.UIcol != (vrs.MouseOver-19)) { // only have to reload when changed !!
				vrs.UIcol = (vrs.MouseOver-19);
				Setts.SettVals[4] = vrs.UIcol;
				Ldr.LdrMnuPres(false, true);				// reload highlight texture
				GfxTst.GenSettings(1);
				GfxTst.NebulaGen();
				UI.GlobalPres(false);						// populate UI elems
				vrs.SaveSettings = true;
			}
		}
		
		// exit button
		if (vrs.MouseOver == 30) {
			Dia.PreRndDia(Dia.MenuExit);
		}
		
		// mail icon
		if (vrs.MouseOver == 40) {
			Dia.PreRndDia(Dia.MenuMessage);
		}
		
		// write pending settings changes
		if (SettingsCheck && vrs.SaveSettings) {
			Setts.WriteSettings();
			vrs.SaveSettings = false;
		}
		
		// dialog box options
		
		if (vrs.DialogBox == Dia.MenuSaveError) {
			// Dialog buttons are checked after the menu IDs in the same click. vrs.MouseOver still
			// holds any menu ID, which is below 900, so a dialog opened by this click gets no
			// button action.
			if (vrs.MouseOver == 900) { // quit
				Gdx.app.exit();
			}
			if (vrs.MouseOver == 901) { // return to game
				vrs.DialogBox = 0;
				// Deferred player cleanup runs only when returning to the game, not on quit.
				if (Plr.Cleanup) {
					Plr.ProcCleanup();
				}
			}
		}
		
		if (vrs.DialogBox == Dia.MenuExit) {
			if (vrs.MouseOver == 900) {	// CANCEL
				vrs.DialogBox = 0;
			}
			if (vrs.MouseOver == 901) {	// QUIT
				Gdx.app.exit();
			}
		}
		
		if (vrs.DialogBox == Dia.MenuPatchNotes) {
			if (vrs.MouseOver == 900) {	// OK
				vrs.DialogBox = 0;
			}
			if (vrs.MouseOver == 901) {	// BACKWARDS!
				// The page is moved and the dialog rebuilt so it shows the new page.
				Dia.Ptc_CurrPage--;
				Dia.PreRndDia(Dia.MenuPatchNotes);
			}
			if (vrs.MouseOver == 902) {	// FORWARDS!
				Dia.Ptc_CurrPage++;
				Dia.PreRndDia(Dia.MenuPatchNotes);
			}
		}
		
		if (vrs.DialogBox == Dia.MenuExploreSoon || vrs.DialogBox == Dia.MenuEventLocked || vrs.DialogBox == Dia.MenuTraderLocked) {
			if (vrs.MouseOver == 900) {	// OK
				vrs.DialogBox = 0;
			}
		}
		if (vrs.DialogBox == Dia.MenuTutorial) {
			// Both buttons mark the tutorial visited and save before closing. Only 900 then goes
			// on to status 190, with Ttl.PrevStatus set to 40.
			if (vrs.MouseOver == 900 || vrs.MouseOver == 901) {	// both buttons want save
				Plr.Tutorial_Visited();	// mark visited
				Sve.SaveGame();	// save
			}
			if (vrs.MouseOver == 900) {	// enter!
				vrs.DialogBox = 0;
				Ttl.PrevStatus = 40; // home
				vrs.GameStatus = 43;
				vrs.NextStatus = 190;
				vrs.UITimer = 0;
			}
			if (vrs.MouseOver == 901) {	// okay
				vrs.DialogBox = 0;
			}
		}
		if (vrs.DialogBox == Dia.MenuMessage) {
			if (vrs.MouseOver == 900) {	// back
				vrs.DialogBox = 0;
			}
		}
	}
}
