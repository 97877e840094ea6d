/*
 * Handles mouse input for the deck editor screen. CrdBover turns the cursor position into a
 * numeric hover code in vrs.MouseOver, and CrdBclick later acts on that code, so a click works on
 * whatever the latest hover pass stored. While a dialog is open (vrs.DialogBox > 0), both methods
 * consider only dialog buttons and the on-screen keyboard, and clicks go to BC_dialogs. Otherwise
 * the codes cover editor controls (below 100), popup buttons (400 and up), deck cards (500 and
 * up), dialog buttons (900 and up) and stock cards (1000 and up). Panel setting changes go through
 * BC_foldouts, which re-lays out and redraws only the panel that changed, and DeckNameValidate
 * replaces a blank deck name.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Bclck;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.fnc.DeckFnc;
import net.torlenix.hd3.fnc.EdtFnc;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Edt;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Iedt {

	/**
	 * Later checks overwrite earlier matches, so in overlapping areas the last test wins. For
	 * example, a card under a UI element reports the card's code.
	 */
	public static void CrdBover(int mx, int my) {
		
		int i = 0;
		
		if (vrs.DialogBox > 0) {
			// dialog boxes
			
			// find any action buttons
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// Dia.DiaMos holds 10 ints per dialog button, with x, y, width and height at
				// offsets 0 to 3; button i reports code 900 + i.
				if (mx >= Dia.DiaMos[i * 10] && mx < Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2]) {
					if (my >= Dia.DiaMos[i * 10 + 1] && my < Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3]) {
						vrs.MouseOver = 900 + i;
					}
				}
			}
			
			if (vrs.DialogBox == Dia.DeckEditNameEdit) {
				// recognise cursor touching letters on clicky keyboard
				for (i = 0; i < 13; i++) {
					// The keyboard is 13 keys wide and 4 rows tall, with keys 50 px square on a 68
					// px horizontal and 70 px vertical pitch. Codes run from 910 to 961, so row 2,
					// column 3 gives 910 + 3 + 26 = 939.
					for (int j = 0; j < 4; j++) {
						if (mx >= 367 + i * 68 && mx < 417 + i * 68) {
							if (my >= 370 + j * 70 && my < 420 + j * 70) {
								vrs.MouseOver = 910 + i + j * 13;
							}
						}			
					}
				}
				// recognise cursor touching numbers on clicky keys
				for (i = 0; i < 10; i++) {
					// The digit row starts one key pitch to the right of the letters (469 = 367 +
					// 102) and gives codes 962 to 971.
					if (mx >= 469 + i * 68 && mx < 519 + i * 68) {
						if (my >= 650 && my < 700) {
							vrs.MouseOver = 962 + i;
						}
					}			
				}
				// recognise cursor touching space or back on clicky keys
				if (mx >= 367 && mx < 417) {
					if (my >= 650 && my < 700) {
						// Code 972 is the space key at the left end of the bottom row, and 973 is
						// the backspace key at the right end.
						vrs.MouseOver = 972;
					}
				}	
				if (mx >= 1183 && mx < 1233) {
					if (my >= 650 && my < 700) {
						vrs.MouseOver = 973;
					}
				}
			
			}
		
		} else {
			// The scan stops at the first active UI element whose area contains the cursor, so
			// among overlapping UI elements the lower index wins.
			for (i = 0; i < 130; i++) {
				if (UI.IElem[i].Active) {
					if (UI.IElem[i].HasMO) {
						if (UI.IElem[i].InMoArea(mx, my)) {
							vrs.MouseOver = UI.IElem[i].MOid;
							break;
						}
					}
				}
			}
			
			// Scroll arrows and cards are only hoverable while no settings foldout is open, so an
			// open foldout cannot be clicked through.
			if (vrs.EditFoldout == 0) {
				for (i = 0; i < 2; i++) {
					// PanArrows indexes 0 and 1 are the left and right arrows of the deck panel,
					// and 2 and 3 are those of the stock panel. The right arrow sits 1554 px to
					// the right of the left one, so the codes are 60 and 61 (deck) and 62 and 63
					// (stock).
					if (Edt.PanArrows[0 + i]) {
						if (mx >= 2 + i * 1554 && mx < 44 + i * 1554) {
							if (my >= 186 && my < 368) {
								vrs.MouseOver = 60 + i;
							}
						}
					}
					if (Edt.PanArrows[2 + i]) {
						if (mx >= 2 + i * 1554 && mx < 44 + i * 1554) {
							if (my >= 630 && my < 814) {
								vrs.MouseOver = 62 + i;
							}
						}
					}
				}
				
				// The hit box of each deck card is a square of PanSz[0] from its MoX/MoY corner.
				// Only entries that are both active and visible in the current scroll window can
				// be hovered.
				for (i = 0; i < 69; i++) {
					if (vrs.DeckSrt[i].Active) {
						if (vrs.DeckSrt[i].Visible) {
							if (mx >= vrs.DeckSrt[i].MoX && mx < vrs.DeckSrt[i].MoX + Edt.PanSz[0]) {
								if (my >= vrs.DeckSrt[i].MoY && my < vrs.DeckSrt[i].MoY + Edt.PanSz[0]) {
									vrs.MouseOver = 500 + i;
								}
							}
						}
					}
				}
				
				// Stock cards use their own panel size PanSz[1], and vrs.SortCtr is the number of
				// sorted stock entries.
				for (i = 0; i < vrs.SortCtr; i++) {
					if (vrs.StockSrt[i].Active) {
						if (vrs.StockSrt[i].Visible) {
							if (mx >= vrs.StockSrt[i].MoX && mx < vrs.StockSrt[i].MoX + Edt.PanSz[1]) {
								if (my >= vrs.StockSrt[i].MoY && my < vrs.StockSrt[i].MoY + Edt.PanSz[1]) {
									vrs.MouseOver = 1000 + i;
								}
							}
						}
					}
				}
			
			}
			
			// While the card popup is open, hovers outside the panel it came from become 999,
			// which no click branch handles, so only the source panel's cards and the popup's own
			// buttons react.
			if (Pop.Active) {
				if (Pop.SrcType == Pop.SrcEditDeck) {
					if (vrs.MouseOver < 500 || vrs.MouseOver > 569) { 
						vrs.MouseOver = 999;
					}
				}
				if (Pop.SrcType == Pop.SrcEditStock) {
					if (vrs.MouseOver < 1000 || vrs.MouseOver > 1000 + vrs.SortCtr) { 
						vrs.MouseOver = 999;
					}
				}
				
				// Pop.BtnCoords holds 9 ints per button: an id at offset 0, then x, y, width and
				// height. The hover code is 400 plus that id.
				for (i = 0; i < Pop.BtnCtr; i++) {
					if (mx >= Pop.BtnCoords[i * 9 + 1] && mx < Pop.BtnCoords[i * 9 + 1] + Pop.BtnCoords[i * 9 + 3]) {
						if (my >= Pop.BtnCoords[i * 9 + 2] && my < Pop.BtnCoords[i * 9 + 2] + Pop.BtnCoords[i * 9 + 4]) {
							vrs.MouseOver = 400 + Pop.BtnCoords[i * 9];
						}
					}
				}
			}
		}
	
	}

	
	/**
	 * Called when an edit has changed the name. It clears the change flag and marks the deck as
	 * unsaved.
	 */
	public static void DeckNameValidate() {
		
		vrs.DeckNameChanged = false;
		vrs.DeckEditSave = true;
		
		boolean emptyName = false;
		int ctr = 0;
		int i = 0;
		
		if (vrs.EditDeckName.length() != 0) {
			ctr = 0;
			
			// Counts the spaces, so a name made only of spaces (for example "   ", length 3, count
			// 3) is treated like an empty one.
			for (i = 0; i < vrs.EditDeckName.length(); i++) {
				if (vrs.EditDeckName.substring(i, i+1).equals(" ")) { ctr++; }
			}
			
			if (ctr == vrs.EditDeckName.length()) {
				emptyName = true;
			}
		} else  {
			emptyName = true;
		}
		
		if (emptyName) {
			// Edit mode 1 falls back to the stored name of the active deck, and mode 2 falls back
			// to "New deck". A blank name under any other mode is kept as is.
			if (vrs.EditMode == 1) { vrs.EditDeckName = Plr.Decks[Plr.ActDeck].Name; }
			if (vrs.EditMode == 2) { vrs.EditDeckName = "New deck"; }
		}
	
	}


	/**
	 * Called only while a dialog is open. Codes 900 and 901 are the shared abort and ok buttons,
	 * and the remaining codes are read per dialog type.
	 */
	private static void BC_dialogs() {
		
		if (vrs.MouseOver == 900) {
			// abort
			
			if (vrs.DialogBox == Dia.DeckEditDeckString || vrs.DialogBox == Dia.DeckEditNameEdit) {
				// Leaving either name-related dialog revalidates a changed name, so a blank name
				// cannot survive the dialog closing.
				if (vrs.DeckNameChanged) { DeckNameValidate(); }
			}
			
			// These two dialogs are opened from the card popup, which is switched off while they
			// show. Aborting reactivates it.
			if (vrs.DialogBox == Dia.CardInfoPanel || vrs.DialogBox == Dia.CardDeckOccurances) { Pop.Active = true; }
			vrs.DialogBox = 0;
		}	
		
		if (vrs.MouseOver == 901) {
			// ok / next
			
			if (vrs.DialogBox == Dia.DeckEditConfirmExit) {
				vrs.DialogBox = 0;
				
				// Status 63 is set with NextStatus and a zeroed UITimer, the same exit sequence
				// the close button in CrdBclick uses. For a deck list previous state (50),
				// DeckListOffset is set to -1.
				vrs.GameStatus = 63;
				vrs.NextStatus = vrs.EditPrevState;
				vrs.UITimer = 0;
				
				if (vrs.EditPrevState == 50) { Dck.DeckListOffset = -1; }
			} else if (vrs.DialogBox == Dia.DeckEditDeckString) {
				// The ok button switches between the deck string dialog and the name editing
				// dialog.
				Dia.PreRndDia(Dia.DeckEditNameEdit);
			} else if (vrs.DialogBox == Dia.DeckEditNameEdit) {
				Dia.PreRndDia(Dia.DeckEditDeckString);
			}
			
		}

		
		if (vrs.DialogBox == Dia.DeckEditDeckString) {
			if (vrs.MouseOver == 902) {
				// paste from non-native clipboard
				DeckFnc.ImportedDeckStr(vrs.ClipInterface.CopyFromClip());
				// Importing a deck string can change the name, so the name is validated at once.
				if (vrs.DeckNameChanged) { DeckNameValidate(); }
			}	
			if (vrs.MouseOver == 903) {
				// copy to non-native clipboard
				if (vrs.DeckNameChanged) { DeckNameValidate(); }
				// The deck string is copied only when DstrError is 0, but the result dialog is
				// shown either way.
				if (vrs.DstrError == 0) { vrs.ClipInterface.PasteIntoClip(vrs.EditDeckString); }
				Dia.PreRndDia(Dia.DeckEditPasteResult);
			}
		}			
		
		if (vrs.DialogBox == Dia.DeckEditNameEdit) {

			// New characters are added only while the name is shorter than 32, which caps its
			// length at 32.
			if (vrs.EditDeckName.length() < 32) {
				// add letters
				if (vrs.MouseOver >= 910 && vrs.MouseOver <= 972) {
					// Codes 910 to 935 minus 845 give character codes 65 to 90 (A to Z), 936 to
					// 961 minus 839 give 97 to 122 (a to z), and 962 to 971 minus 914 give 48 to
					// 57 (0 to 9).
					if (vrs.MouseOver >= 910 && vrs.MouseOver <= 935) { vrs.EditDeckName += (char)(vrs.MouseOver - 845); }
					if (vrs.MouseOver >= 936 && vrs.MouseOver <= 961) { vrs.EditDeckName += (char)(vrs.MouseOver - 839); }
					if (vrs.MouseOver >= 962 && vrs.MouseOver <= 971) { vrs.EditDeckName += (char)(vrs.MouseOver - 914); }
					if (vrs.MouseOver == 972) { vrs.EditDeckName += " "; }
					Dia.PreDeckName();
					vrs.DeckNameChanged = true;
				}
			}
			// remove letters
			if (vrs.EditDeckName.length() > 0 && vrs.MouseOver == 973) {
				// Backspace drops the last character and does nothing when the name is already
				// empty.
				if (vrs.EditDeckName.length() == 1) {
					vrs.EditDeckName = "";
				} else {
					vrs.EditDeckName = vrs.EditDeckName.substring(0, vrs.EditDeckName.length() - 1);
				}
				Dia.PreDeckName();
				vrs.DeckNameChanged = true;
			}
		}
		
		if (vrs.DialogBox == Dia.CardInfoPanel) {
			// click on any of the buttons
			if (vrs.MouseOver == 901) {
				if (Dia.SubPanel != 0) {
					Dia.SubPanel = 0;
					Dia.PageCurrent = 0;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}
			}
			if (vrs.MouseOver == 902) {
				if (Dia.SubPanel != 1) {
					Dia.SubPanel = 1;
					Dia.PageCurrent = 0;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}
			}
			if (vrs.MouseOver == 903) {
				if (Dia.SubPanel != 2) {
					Dia.SubPanel = 2;
					Dia.PageCurrent = 0;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}
			}
			if (vrs.MouseOver == 904) {
				// external link to wiki
				Bclck.GotoUrl("http://wiki.example/games/wiki/doku.php?id=hd3:cards:" + vrs.CardData[Pop.CrdID].Wiki);
				
				if (Dia.SubPanel != 3) {
					Dia.SubPanel = 3;
					Dia.PageCurrent = 0;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}
			}
			
			if (vrs.MouseOver == 905) { 
				// On page 0 this button moves forward instead of back, so it never sets a negative
				// page.
				if (Dia.PageCurrent > 0) {
					Dia.PageCurrent += -1; Dia.PreRndDia(Dia.CardInfoPanel);
				} else {
					Dia.PageCurrent += 1; Dia.PreRndDia(Dia.CardInfoPanel);
				}
			}
			if (vrs.MouseOver == 906) { Dia.PageCurrent += 1; Dia.PreRndDia(Dia.CardInfoPanel); }
		}
	
	}


	/**
	 * Codes 19 to 27 choose base set index 0 to 8. Codes 28 to 36 control the deck panel (pan 0),
	 * and 37 to 45 repeat the same layout nine codes higher for the stock panel (pan 1).
	 */
	private static void BC_foldouts() {
		
		int pan = 0;
		int update = 0;
		
		// base set
		
		if (vrs.MouseOver >= 19 && vrs.MouseOver <= 27) {
			if (vrs.EditBaseEng != vrs.MouseOver - 19) {
				vrs.EditBaseEng = (vrs.MouseOver - 19);
				vrs.DeckEditSave = true;
			}
		}

		// scaling, styles, sorting

		if (vrs.MouseOver >= 28 && vrs.MouseOver <= 45) {
			if (vrs.MouseOver > 36) { pan = 1; }
			
			// bigger
			if (vrs.MouseOver == 28 || vrs.MouseOver == 37) {
				// A lower PanScaleMode means bigger cards. Resolutions 1 and 2 allow modes 0 and 1
				// only, and other resolutions allow modes 0 to 2.
				if (Edt.PanScaleMode[pan] > 0) { Edt.PanScaleMode[pan]--; update = 2; }
			}
			
			// smaller
			if (vrs.MouseOver == 31 || vrs.MouseOver == 40) {
				if (vrs.ActResolution == 1 || vrs.ActResolution == 2) {
					if (Edt.PanScaleMode[pan] < 1) { Edt.PanScaleMode[pan]++; update = 2; }
				} else  {
					if (Edt.PanScaleMode[pan] < 2) { Edt.PanScaleMode[pan]++; update = 2; }
				}
			}
			
			// stack cards
			if (vrs.MouseOver == 34 || vrs.MouseOver == 43) { Edt.PanStackCards[pan] = !Edt.PanStackCards[pan]; update = 1; }
			
			// sort: alphabet
			if (vrs.MouseOver == 29 || vrs.MouseOver == 38) { if (Edt.PanSortMode[pan] != 0) { Edt.PanSortMode[pan] = 0; update = 1; } }

			// sort: cost
			if (vrs.MouseOver == 32 || vrs.MouseOver == 41) { if (Edt.PanSortMode[pan] != 1) { Edt.PanSortMode[pan] = 1; update = 1; } }
			
			// sort: power
			if (vrs.MouseOver == 35 || vrs.MouseOver == 44) { if (Edt.PanSortMode[pan] != 2) { Edt.PanSortMode[pan] = 2; update = 1; } }

			// switch small/big stats text
			if (vrs.MouseOver == 30 || vrs.MouseOver == 39) { 
				if (Edt.PanFontSize[pan] == 0) {
					Edt.PanFontSize[pan] = 1; 
				} else {
					Edt.PanFontSize[pan] = 0;
				}
				// The font size affects rendering only when names are shown, so otherwise no
				// refresh is requested.
				if (Edt.PanShowNames[pan]) { update = 2; }
			}
			
			// switch names: toggle
			if (vrs.MouseOver == 33 || vrs.MouseOver == 42) { Edt.PanShowNames[pan] = !Edt.PanShowNames[pan]; update = 2;}
			
			// switch stats: toggle
			if (vrs.MouseOver == 36 || vrs.MouseOver == 45) { Edt.PanShowStats[pan] = !Edt.PanShowStats[pan]; update = 2;}
		
			// update 1 re-lays out and redraws the panel, and update 2 first discards that panel's
			// pre-rendered data, for changes that alter card images.
			if (update >= 1) {
				if (update == 2) {
					if (pan == 0) { EdtFnc.ResetPreData(true, false); } else { EdtFnc.ResetPreData(false, true); }
				}
				
				if (pan == 0) {
					EdtFnc.DeckPanel();
					Edt.RndTopCards();
				} else {
					EdtFnc.StockPanel();
					Edt.RndBtmCards();
				}
			}
		}

	}


	
	public static void CrdBclick() {
		
		int i = 0;
		int newID = 0;
		boolean PopWasActive = false;
		
		if (vrs.DialogBox > 0) {
			BC_dialogs();
		
		} else {
			// Clicking the button of a foldout that is already open is turned into 999, so the
			// reset below closes that foldout instead of reopening it.
			if (vrs.MouseOver == 50 && vrs.EditFoldout == 1) { vrs.MouseOver = 999; }
			if (vrs.MouseOver ==  2 && vrs.EditFoldout == 2) { vrs.MouseOver = 999; }
			if (vrs.MouseOver ==  5 && vrs.EditFoldout == 3) { vrs.MouseOver = 999; }
			
			vrs.EditFoldout = 0;
			
			// Any click closes the popup. The previous state is kept so that a ctrl-click made
			// while the popup was open does not also move a card.
			PopWasActive = Pop.Active;
			Pop.Active = false;

			if (vrs.MouseOver >= 19 && vrs.MouseOver <= 45) { BC_foldouts(); }
			
			
			
			// foldouts
			
			if (vrs.MouseOver == 50) { vrs.EditFoldout = 1; }
			if (vrs.MouseOver ==  2) { vrs.EditFoldout = 2; }
			if (vrs.MouseOver ==  5) { vrs.EditFoldout = 3; }
			
			if (vrs.EditFoldout > 0) { Edt.SettingsBox(); }
			
			// deck string
			if (vrs.MouseOver == 1) {
				DeckFnc.CardsToDeckString(-1);
				Dia.PreRndDia(Dia.DeckEditDeckString);
			}
			
			
			// validate and save
			if (vrs.MouseOver == 4) {
				// A result of 0 means the deck is valid. A valid deck that had unsaved changes
				// sets Plr.SaveNeeded and clears the editor's unsaved flag.
				vrs.EditSaveValidate = EdtFnc.ValidateSave();
				
				if (vrs.EditSaveValidate == 0) {
					if (vrs.DeckEditSave) { Plr.SaveNeeded = true; }
					vrs.DeckEditSave = false;
					Dia.PreRndDia(Dia.DeckEditSaveSuccess);
					
				} else {
					Dia.PreRndDia(Dia.DeckEditValidateError);
				}
			}

			// close
			if (vrs.MouseOver == 6) {
				// Settings are saved on close. Unsaved deck changes ask for confirmation;
				// otherwise the editor exits as in the confirm dialog's ok branch.
				EdtFnc.SaveSettings();
				
				if (vrs.DeckEditSave) {
					Dia.PreRndDia(Dia.DeckEditConfirmExit);
					
				} else {
					vrs.GameStatus = 63;
					vrs.NextStatus = vrs.EditPrevState;
					vrs.UITimer = 0;
					
					if (vrs.EditPrevState == 50) { Dck.DeckListOffset = -1; }
				}
			}
			
			// choose stock race
			if (vrs.MouseOver >= 7 && vrs.MouseOver <= 15) {
				// Codes 7 to 15 pick stock race 0 to 8. The stock panel is rebuilt only when the
				// race actually changes.
				if (Edt.StockRace != vrs.MouseOver - 7) {
					Edt.StockRace = vrs.MouseOver - 7;
					EdtFnc.StockPanel();
					Edt.RndBtmCards();
				}
			}

			// turn on, turn off, and pick sole stock type
			if (vrs.MouseOver >= 16 && vrs.MouseOver <= 18) {				
				// Codes 16 to 18 handle the three stock type filters. With all on, a click keeps
				// only the clicked one. Clicking the single active one turns all on again.
				// Otherwise the clicked one becomes the only active filter.
				if (Edt.StockTypes[0] && Edt.StockTypes[1] && Edt.StockTypes[2]) {
					// if all are on, pick the one that was picked
					for (i = 0; i < 3; i++) { Edt.StockTypes[i] = false; }
					Edt.StockTypes[vrs.MouseOver - 16] = true;
					
				} else if (Edt.StockTypes[vrs.MouseOver - 16]) {
					// if one is on and it's picked, turn on all
					for (i = 0; i < 3; i++) { Edt.StockTypes[i] = true; }
					
				} else {
					// if one is on and it's not clicked, turn on only that one
					for (i = 0; i < 3; i++) { Edt.StockTypes[i] = false; }
					Edt.StockTypes[vrs.MouseOver - 16] = true;
				}
				
				EdtFnc.StockPanel();
				Edt.RndBtmCards();
			}
		
			
						
			// clicking a card in the edit deck
			if (vrs.MouseOver >= 500 && vrs.MouseOver < 569) {
				// A ctrl-click removes all copies of the deck card, or adds the stock card,
				// without a popup. A plain click opens the popup for that sorted entry.
				if (vrs.CtrlDown && !PopWasActive) {
					EdtFnc.RemoveEditCard(vrs.DeckSrt[vrs.MouseOver - 500].CardID, false);
				} else {
					Pop.SrcType = Pop.SrcEditDeck;
					Pop.SrcID = vrs.MouseOver - 500;
					Pop.Owner = -1;
					Pop.RndPop(true);
				}
			}
			
			// clicking a card in the edit stock
			if (vrs.MouseOver >= 1000 && vrs.MouseOver < 1000 + vrs.SortCtr) {
				if (vrs.CtrlDown && !PopWasActive) {
					EdtFnc.AddEditCard(vrs.StockSrt[vrs.MouseOver - 1000].CardID, false);
				} else {
					Pop.SrcType = Pop.SrcEditStock;
					Pop.SrcID = vrs.MouseOver - 1000;
					Pop.Owner = -1;
					Pop.RndPop(true);
				}
			}			
			
			// scroll edit screen
			if (vrs.MouseOver == 60) {
				// The scroll step comes from EditScrollCols at scale mode × 3 + SettVals[5] − 1.
				// For example, scale mode 1 with setting 2 reads index 4. The offset is then
				// clamped between 0 and PanMaxOffset.
				Edt.PanCurrOffset[0] -= vrs.EditScrollCols[Edt.PanScaleMode[0] * 3 + Setts.SettVals[5] - 1];
				if (Edt.PanCurrOffset[0] < 0) { Edt.PanCurrOffset[0] = 0; }
				EdtFnc.DeckPanel();
				Edt.RndTopCards();
			}
			if (vrs.MouseOver == 61) {
				Edt.PanCurrOffset[0] += vrs.EditScrollCols[Edt.PanScaleMode[0] * 3 + Setts.SettVals[5] - 1];
				if (Edt.PanCurrOffset[0] >  Edt.PanMaxOffset[0]) { Edt.PanCurrOffset[0] = Edt.PanMaxOffset[0]; }
				EdtFnc.DeckPanel();
				Edt.RndTopCards();
			}
			
			if (vrs.MouseOver == 62) {
				Edt.PanCurrOffset[1] -= vrs.EditScrollCols[Edt.PanScaleMode[1] * 3 + Setts.SettVals[5] - 1];
				if (Edt.PanCurrOffset[1] < 0) { Edt.PanCurrOffset[1] = 0; }
				EdtFnc.StockPanel();
				Edt.RndBtmCards();
			}
			if (vrs.MouseOver == 63) {
				Edt.PanCurrOffset[1] += vrs.EditScrollCols[Edt.PanScaleMode[1] * 3 + Setts.SettVals[5] - 1];
				if (Edt.PanCurrOffset[1] > Edt.PanMaxOffset[1]) { Edt.PanCurrOffset[1] = Edt.PanMaxOffset[1]; }
				EdtFnc.StockPanel();
				Edt.RndBtmCards();
			}
			
			
			
			// pop arrows
			
			if (vrs.MouseOver == 400 + Pop.MOarrowLeft || vrs.MouseOver == 400 + Pop.MOarrowRight) {
				// newID stays 0 when no active entry exists in the chosen direction, so stepping
				// past either end lands on the first entry.
				newID = 0;
				
				if (Pop.SrcType == Pop.SrcEditDeck) {
					if (vrs.MouseOver == 400 + Pop.MOarrowLeft) {
						for (i = Pop.SrcID - 1; i >= 0; i--) {
							if (vrs.DeckSrt[i].Active) {
								newID = i;
								break;
							}
						}
					}
					if (vrs.MouseOver == 400 + Pop.MOarrowRight) {
						for (i = Pop.SrcID + 1; i < 69; i++) {
							if (vrs.DeckSrt[i].Active) {
								newID = i;
								break;
							}
						}
					}
					
					// When the new card lies off-screen, the panel scrolls so that it becomes the
					// leftmost column when moving back, or the rightmost when moving forward. For
					// example, Col 10 with PanMc 4 gives offset 7, which shows columns 7 to 10.
					if (!vrs.DeckSrt[newID].Visible) {
						if (vrs.DeckSrt[newID].Col < vrs.DeckSrt[Pop.SrcID].Col) {
							Edt.PanCurrOffset[0] = vrs.DeckSrt[newID].Col;
						} else {
							Edt.PanCurrOffset[0] = vrs.DeckSrt[newID].Col + 1 - Edt.PanMc[0];
						}
						EdtFnc.DeckPanel();
						Edt.RndTopCards();
					}
				}
				
				if (Pop.SrcType == Pop.SrcEditStock) {
					if (vrs.MouseOver == 400 + Pop.MOarrowLeft) {
						for (i = Pop.SrcID - 1; i >= 0; i--) {
							if (vrs.StockSrt[i].Active) {
								newID = i;
								break;
							}
						}
					}
					if (vrs.MouseOver == 400 + Pop.MOarrowRight) {
						for (i = Pop.SrcID + 1; i < vrs.SortCtr; i++) {
							if (vrs.StockSrt[i].Active) {
								newID = i;
								break;
							}
						}
					}
					
					if (!vrs.StockSrt[newID].Visible) {
						if (vrs.StockSrt[newID].Col < vrs.StockSrt[Pop.SrcID].Col) {
							Edt.PanCurrOffset[1] = vrs.StockSrt[newID].Col;
						} else {
							Edt.PanCurrOffset[1] = vrs.StockSrt[newID].Col + 1 - Edt.PanMc[1];
						}
						EdtFnc.StockPanel();
						Edt.RndBtmCards();
					}
					
				}
				
				// Whichever panel the popup came from, it is redrawn for the new entry.
				Pop.SrcID = newID;
				Pop.Owner = -1;
				Pop.RndPop(true);
			}
			
			// view card info
			if (vrs.MouseOver == 400 + Pop.MOinfoBtn) {
				Dia.PageCurrent = 0;

				// Subpanel 3 is the external page view, so the info dialog opens on subpanel 0
				// instead of reopening it.
				if (Dia.SubPanel == 3) { Dia.SubPanel = 0; }
				Dia.PreRndDia(Dia.CardInfoPanel);
				Pop.Active = false;
			}
			// view card in deck
			if (vrs.MouseOver == 400 + Pop.MOdeckBtn) {
				Dia.PreRndDia(Dia.CardDeckOccurances);
				Pop.Active = false;
			}
			
			// allocate/remove all copies of card
			if (vrs.MouseOver == 410) {
				// Code 410 moves all copies and 411 moves one copy. Whether cards are removed or
				// added depends on which panel the popup came from.
				if (Pop.SrcType == Pop.SrcEditDeck) { EdtFnc.RemoveEditCard(Pop.CrdID, false); }
				if (Pop.SrcType == Pop.SrcEditStock) { EdtFnc.AddEditCard(Pop.CrdID, false); }
			}
			// allocate/remove one copy of card
			if (vrs.MouseOver == 411) {
				if (Pop.SrcType == Pop.SrcEditDeck) { EdtFnc.RemoveEditCard(Pop.CrdID, true); }
				if (Pop.SrcType == Pop.SrcEditStock) { EdtFnc.AddEditCard(Pop.CrdID, true); }
			}

		}
	
	}
	

}
