/*
 * Handles mouse hover, mouse clicks and keys for a screen that lists decks. Bover stores the id of
 * the hotspot under the pointer in vrs.MouseOver, and Bclick acts on that stored id, so a hover
 * pass must run before a click. While vrs.DialogBox is above zero, only dialog areas (ids from
 * 900) are checked. Reordering, selecting, scrolling and deleting change Plr.ActDeck and
 * Dck.DeckListOffset, then refresh through DeckListUpdate and PreDeckContents.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.DeckFnc;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Idck {
	
	public static void Bover(int mx, int my) {
		int i = 0;
		if (vrs.DialogBox > 0) {
			// Each dialog area uses ten ints in Dia.DiaMos, with x, y, width and height at offsets
			// 0 to 3. There is no break, so where areas overlap the last match wins.
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				if (mx >= Dia.DiaMos[i * 10] && mx < Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2]
						&& my >= Dia.DiaMos[i * 10 + 1]
						&& my < Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3]) {
					vrs.MouseOver = 900 + i;

				}
			}
		} else {
			// Elements are checked in index order, and the first active one with a hover area
			// containing the point sets the id.
			for (i = 0; i < 130; i++) {
				if (UI.IElem[i].Active == true && UI.IElem[i].HasMO == true
						&& UI.IElem[i].InMoArea(mx, my) == true) {
					vrs.MouseOver = UI.IElem[i].MOid;
					break;
				}
			}
		}
	}
	
	private static void SwitchDeck(boolean Upwards) {
		if (Upwards) {
			// The deck is swapped with its neighbour before the index moves, so the selection
			// stays on the moved deck.
			Plr.Decks[Plr.ActDeck].SwitchWith(Plr.ActDeck - 1);
			Plr.ActDeck--;
			// Set to -1 when the active deck leaves the nine rows from DeckListOffset to
			// DeckListOffset+8.
			if (Plr.ActDeck < Dck.DeckListOffset || Plr.ActDeck > Dck.DeckListOffset + 8)
				Dck.DeckListOffset = -1;
		}
		else {
			Plr.Decks[Plr.ActDeck].SwitchWith(Plr.ActDeck + 1);
			Plr.ActDeck++;
			if (Plr.ActDeck < Dck.DeckListOffset || Plr.ActDeck > Dck.DeckListOffset + 8)
				Dck.DeckListOffset = -1;
		}
		Dck.DeckListUpdate();
		Dck.PreDeckContents();
		Plr.SaveNeeded = true;
	}
	
	private static void PageScroller(boolean upwards) {
		if (upwards) {
			// Scrolls by six rows and clamps to 0. Going down with 20 decks and offset 8 gives 14,
			// clamped to 11.
			Dck.DeckListOffset = Dck.DeckListOffset - 6;
			if (Dck.DeckListOffset < 0)
				Dck.DeckListOffset = 0;
		} else {
			Dck.DeckListOffset = Dck.DeckListOffset + 6;
			if (Dck.DeckListOffset > Dck.DeckListCount - 9)
				Dck.DeckListOffset = Dck.DeckListCount - 9;
		}
		Dck.DeckListUpdate();
		Dck.PreDeckContents();
		}
	
	public static void Key_up(int key) {
		if (key == 0)
			vrs.DialogBox = 0;
		// Keys 1 and 3 move a deck when Ctrl is down and the selection otherwise; keys 2 and 4
		// page.
		if (key >= 1 && key <= 4 && Dck.DeckListCount > 0) {
			if (vrs.CtrlDown) {
				if (key == 1 && Plr.ActDeck > 0)
					SwitchDeck(true);
				if (key == 3 && Plr.ActDeck < Dck.DeckListCount - 1)
					SwitchDeck(false);
			} else {
				if (key == 1 || key == 3) {
					if (key == 1 && Plr.ActDeck > 0)
						Plr.ActDeck--;
					if (key == 3 && Plr.ActDeck < Dck.DeckListCount - 1)
						Plr.ActDeck++;
					if(Plr.ActDeck < Dck.DeckListOffset || Plr.ActDeck > Dck.DeckListOffset + 8) Dck.DeckListOffset = -1;
					Dck.DeckListUpdate();
					Dck.PreDeckContents();
				}
				// Paging down needs more than nine decks and rows left below the view.
				if (key == 2 && Dck.DeckListOffset < Dck.DeckListCount - 9 && Dck.DeckListCount > 9)
					PageScroller(false);
				if (key == 4 && Dck.DeckListOffset > 0)
					PageScroller(true);
			}
		}
	}	

	public static void Bclick() {
		if (vrs.DialogBox > 0) {
			if (vrs.MouseOver == 900) {
				// Cancel
				vrs.DialogBox = 0;
			}
			if (vrs.MouseOver == 901) {
				// Delete
				vrs.DialogBox = 0;
				if (Plr.ActDeck < Dck.DeckListCount - 1) {
					// Shifts each later deck down one slot, carrying the deleted deck to the end.
					// With 4 decks and active 1, slot 3 holds it and is deactivated.
					for (int i = Plr.ActDeck + 1; i < Dck.DeckListCount; i++) {
						Plr.Decks[i].SwitchWith(i - 1);
					}
				}
				Plr.Decks[Dck.DeckListCount - 1].Active = false;
				Plr.ActDeck = 0;
				Dck.DeckListOffset = 0;
				Dck.DeckListUpdate();
				Dck.SetVisibleDecks();
				Dck.PreDeckContents();
				Plr.SaveNeeded = true;
			}
		} else {
			// Ids 100 to 108 map through VisibleDecks to the nine shown rows.
			if (vrs.MouseOver >= 100 && vrs.MouseOver <= 108)
				Plr.ActDeck = Dck.VisibleDecks[vrs.MouseOver - 100];
			if (vrs.MouseOver == 5) {
				// A new deck opens the editor only below 36 decks.
				if (Dck.DeckListCount < 36) {
					vrs.EditMode = 2;
					DeckFnc.EditPrep();
					vrs.GameStatus = 53;
					vrs.NextStatus = 60;
					vrs.UITimer = 0.0;
					vrs.EditPrevState = 50;
				} else {
					Dia.PreRndDia(Dia.DeckListMaxDecksReached);
				}
			}
			if (vrs.MouseOver == 7 && Dck.DeckListOffset > 0)
				PageScroller(true);
			if (vrs.MouseOver == 8 && Dck.DeckListOffset < Dck.DeckListCount - 9
					&& Dck.DeckListCount > 9)
				PageScroller(false);
			if (vrs.MouseOver == 9) {
				vrs.GameStatus = 53;
				vrs.NextStatus = Dck.DeckListPrevState;
				vrs.UITimer = 0.0;
			}
			if (Dck.DeckListCount > 0) {
				if (vrs.MouseOver == 1) {
					vrs.EditMode = 1;
					DeckFnc.EditPrep();
					vrs.GameStatus = 53;
					vrs.NextStatus = 60;
					vrs.UITimer = 0.0;
					vrs.EditPrevState = 50;
				}
				if (vrs.MouseOver == 2 && Plr.ActDeck > 0)
					SwitchDeck(true);
				if (vrs.MouseOver == 3 && Plr.ActDeck < Dck.DeckListCount - 1)
					SwitchDeck(false);
				if (vrs.MouseOver == 4) {
					Dia.PreRndDia(Dia.DeckListConfirmDelete);
					if (Dck.DeckListCount > 1) {
						Dia.PreRndDia(Dia.DeckListConfirmDelete);
					} else {
						Dia.PreRndDia(Dia.DeckListWarningLastDeck);
					}
				}
			}

		}
	}
	
}
