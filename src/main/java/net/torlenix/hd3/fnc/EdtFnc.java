/*
 * Maintains the deck editor's state held in vrs and Edt: a 60-slot deck array, where 0 is an empty
 * slot and a positive value is a card id, and per-id stock counts derived from a base stock.
 * AddEditCard and RemoveEditCard change the deck, then recount card types, rebuild the deck panel
 * layout and the stock panel layout, and call the Edt renders. Each panel build fills the shared
 * scratch array vrs.TmpSrt and sorts it in one or two key passes into vrs.DeckSrt or vrs.StockSrt.
 * It then groups the cards by type into column blocks and computes pixel positions, scroll
 * visibility and per-type divider spans on a 1600-wide area. ValidateSave copies the edited deck
 * into the player's deck list once it holds at least 40 cards, and SaveSettings and PrepSettings
 * move panel options to and from vrs.EditPrevSettings.
 */
package net.torlenix.hd3.fnc;

import java.util.Arrays;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Edt;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

public class EdtFnc {

	/**
	 * Scratch key arrays for the sort passes, shared by DeckPanel and StockPanel. Each pass
	 * overwrites and sorts all vrs.SortCtr entries, so unused TmpSrt slots contribute -1 or ""
	 * keys, which sort to the front and are skipped.
	 */
	private static int[] tmpsrt = new int[vrs.SortCtr];
	private static String[] strsrt = new String[vrs.SortCtr];
	
	/**
	 * Sets all 162 entries of TopPres and/or BtmPres, and the matching offset, to -1; each flag
	 * selects its set independently of the other.
	 */
	public static void ResetPreData(boolean top, boolean btm) {
		int i=0;
		
		if (top) {
			for (i=0;i<162;i++) {
				vrs.TopPres[i] = -1;
			}
			vrs.TopPreOff = -1;
		}
		
		if (btm) {
			for (i=0;i<162;i++) {
				vrs.BtmPres[i] = -1;
			}
			vrs.BtmPreOff = -1;
		}
	}
	
	/**
	 * Adds one copy of id, or with max as many as EditStock[id] holds, capped so the deck keeps at
	 * most 4 copies of an id and at most 60 cards. Example: 3 copies already in a 59-card deck,
	 * max with stock 2: stCtr starts at 2, the copy cap cuts it to 1, and the size cap leaves it
	 * at 1. If nothing can be added, a dialog is queued instead; in both cases Pop.Active is
	 * cleared at the end.
	 */
	public static void AddEditCard(int id, boolean max) {
		int i=0;
		int dkCtr = 0;
		int crdCtr = 0;
		
		
		// processing limits
		for (i=0;i<60;i++) {
			// Counts occupied slots and copies of id in one pass; zero marks an empty slot.
			if (vrs.EditDeck[i] > 0) {
				crdCtr++;
				if (vrs.EditDeck[i] == id) dkCtr++;
			}
		}
		
		// add cards if needed
		int stCtr = 1;
		if (max) stCtr = vrs.EditStock[id];
		if (dkCtr+stCtr > 4) stCtr = 4 - dkCtr;
		if (crdCtr+stCtr > 60) stCtr = 60 - crdCtr;

		
		
		// actual add
		if (stCtr > 0) {
			// Each iteration places one copy in the first zero slot, so gaps left by removals are
			// filled before later slots.
			while (stCtr > 0) {
				for (i=0;i<60;i++) {
					if (vrs.EditDeck[i] == 0) {
						vrs.EditDeck[i] = id;
						stCtr--;
						break;
					}
				}
			}
			
			// Counters come first, then both panel layouts (StockPanel also regenerates stock from
			// the changed deck); the Edt renders are called only after the layouts are rebuilt.
			EdtFnc.EditDeckCardCtrs();
			EdtFnc.DeckPanel();
			EdtFnc.StockPanel();
			Edt.RndTopCards();
			Edt.RndBtmCards();

			vrs.DeckEditSave = true;
			
		} else {
			Dia.PreRndDia(Dia.DeckEditCantAddCard);
		}
		
		Pop.Active = false;
		
		
	}
	
	/**
	 * Removes one copy of id, or all copies when max is set, by zeroing the lowest-indexed
	 * matching slots; the freed gaps stay in place. If the deck holds no copy, the loop does
	 * nothing, but the counters, panels and renders are still refreshed and DeckEditSave is still
	 * set.
	 */
	public static void RemoveEditCard(int id, boolean max) {
		int i=0;
		int dkCtr = 0;
		
		
		// compute removable cards
		for (i=0;i<60;i++) {
			if (vrs.EditDeck[i] > 0) {
				if (vrs.EditDeck[i] == id) {
					dkCtr++;
				}
			}
		}
		
		// remove all copies, or just one
		if (!max && dkCtr > 0) dkCtr = 1;
		while (dkCtr > 0) {
			for (i=0;i<60;i++) {
				if (vrs.EditDeck[i] == id) {
					vrs.EditDeck[i] = 0;
					dkCtr--;
					break;
				}
			}
		}
		
		EdtFnc.EditDeckCardCtrs();
		EdtFnc.DeckPanel();
		EdtFnc.StockPanel();
		Edt.RndTopCards();
		Edt.RndBtmCards();
		
		vrs.DeckEditSave = true;
		
	}
	
	/**
	 * Only the card count is checked, so a failed check leaves Plr.Decks untouched. EditMode 2
	 * saves into a new entry at index Dck.DeckListCount and makes it the active deck; any other
	 * mode overwrites Plr.Decks[Plr.ActDeck].
	 */
	public static int ValidateSave() {
		
		/* -------------------------------------------------
		Return values
		0 - deck valid and saved
		1 - invalid deck (fewer than 40 cards)
		------------------------------------------------- */
		
		int error = 0;
		int i =0;
		int ctr = 0;

	
		// Deck required size
		for (i=0;i<60;i++) {
			if (vrs.EditDeck[i] > 0) ctr++;
		}
		if (ctr < 40) error = 1;
		
		
		// Save deck if everything passed
		if (error == 0) {

			if (vrs.EditMode == 2) {
				Plr.ActDeck = Dck.DeckListCount; // create deck, set as active
				Plr.Decks[Plr.ActDeck].Active = true;
			}
			Plr.Decks[Plr.ActDeck].Name = vrs.EditDeckName;
			Plr.Decks[Plr.ActDeck].BaseEng = vrs.EditBaseEng;
			// The type counters are taken from vrs.EditDeckCtr, so they are only correct if
			// EditDeckCardCtrs ran after the last deck change, as AddEditCard and RemoveEditCard
			// do.
			Plr.Decks[Plr.ActDeck].ShipCtr = vrs.EditDeckCtr[0];
			Plr.Decks[Plr.ActDeck].StructCtr = vrs.EditDeckCtr[1];
			Plr.Decks[Plr.ActDeck].ActCtr = vrs.EditDeckCtr[2];
			Plr.Decks[Plr.ActDeck].CardCtr = vrs.EditDeckCtr[3];

			for (i=0;i<60;i++) Plr.Decks[Plr.ActDeck].Cards[i] = vrs.EditDeck[i];
			// The cards are copied into the entry first, vrs.EditDeckString is read only after
			// CardsToDeckString(-1) returns, and GenDeckDataStr runs last on the filled entry.
			DeckFnc.CardsToDeckString(-1);
			Plr.Decks[Plr.ActDeck].DeckStr = vrs.EditDeckString;
			DeckFnc.GenDeckDataStr(Plr.ActDeck);
		}
		
		return error;
	}
	
	/**
	 * Type comes from id % 400: 1–199 ship, 200–299 structure, 300–399 action. Example: 1234 % 400
	 * = 34 counts as a ship, and 1450 % 400 = 250 counts as a structure. An id that is a multiple
	 * of 400 gives 0 and is counted in no type, so the total, being the sum of the three, leaves
	 * it out too.
	 */
	public static void EditDeckCardCtrs() {
		
		// deck card counters, based on actual deck
		// 0-Ship, 1-Struct, 2-Act, 3-Total
		
		int i = 0;
		int val = 0;
		for (i=0;i<4;i++) vrs.EditDeckCtr[i] = 0;
		
		for (i=0;i<60;i++) {
			if (vrs.EditDeck[i] > 0) {
				val = vrs.EditDeck[i] % 400;
				if (val >= 1 && val <= 199) vrs.EditDeckCtr[0]++;
				if (val >= 200 && val <= 299) vrs.EditDeckCtr[1]++;
				if (val >= 300 && val <= 399) vrs.EditDeckCtr[2]++;
			}
		}
		
		vrs.EditDeckCtr[3] = vrs.EditDeckCtr[0] + vrs.EditDeckCtr[1] + vrs.EditDeckCtr[2];
		
	}
	
	
	/**
	 * Does nothing when EditMode is above 10. Fills slots 0–1 with both panels' scale modes, 4
	 * with the stock race, 6–8 with the three stock type flags as 1/0, 12 with panel 1's font size
	 * and 14 with panel 1's name flag as 1/0; all other slots are left as they are.
	 */
	public static void SaveSettings() {
		
		// save panel settings into the previous settings array so they can be restored later
		
		int i = 0;
		if (vrs.EditMode <= 10) {
			
			vrs.EditPrevSettings[0] = Edt.PanScaleMode[0];
			vrs.EditPrevSettings[1] = Edt.PanScaleMode[1];
			
			vrs.EditPrevSettings[4] = Edt.StockRace;
			for (i=0;i<3;i++) {
				if (Edt.StockTypes[i]) vrs.EditPrevSettings[6+i] = 1;
				else vrs.EditPrevSettings[6+i] = 0;
			}
			vrs.EditPrevSettings[12] = Edt.PanFontSize[1];
			if (Edt.PanShowNames[1])  vrs.EditPrevSettings[14] = 1;
			else vrs.EditPrevSettings[14] = 0;
			
		}
		
	}
	
	
	/**
	 * Always resets both scroll offsets to 0. When EditMode is at most 10, it then copies back
	 * each slot that SaveSettings fills; a negative slot counts as never saved and keeps the
	 * current Edt value, and flags are rebuilt from 0 as false and any positive value as true.
	 */
	public static void PrepSettings() {
		
		// reverse of save
		// restore each setting if it isn't negative
		
		int i = 0;
		Edt.PanCurrOffset[0] = 0;
		Edt.PanCurrOffset[1] = 0;
		
		if (vrs.EditMode <= 10) {
			if (vrs.EditPrevSettings[0] >= 0) Edt.PanScaleMode[0] = vrs.EditPrevSettings[0];
			if (vrs.EditPrevSettings[1] >= 0) Edt.PanScaleMode[1] = vrs.EditPrevSettings[1];

			if (vrs.EditPrevSettings[4] >= 0) Edt.StockRace = vrs.EditPrevSettings[4];
			for (i=0;i<3;i++) {
				if (vrs.EditPrevSettings[6+i] >= 0) {
					if (vrs.EditPrevSettings[6+i] == 0) Edt.StockTypes[i] = false;
					else Edt.StockTypes[i] = true;
				}
			}
			
			if (vrs.EditPrevSettings[12] >= 0) Edt.PanFontSize[1] = vrs.EditPrevSettings[12];
			
			if (vrs.EditPrevSettings[14] >= 0) {
				if (vrs.EditPrevSettings[14] == 0) Edt.PanShowNames[1] = false;
				else Edt.PanShowNames[1] = true;
			}
			
		}
		
	}
	
	
	/**
	 * Builds the deck layout in the first 69 vrs.DeckSrt entries: 60 deck slots plus, in small
	 * mode, up to 3 padding slots in each of the 3 type blocks. It groups or copies deck ids into
	 * TmpSrt, runs the sort passes, pads each type block to full columns, assigns pixel positions,
	 * picks the visible columns under scrolling, centers horizontally in 1600 px and records
	 * per-type spans in PanDividers 0–5.
	 */
	public static void DeckPanel() {
		
		// sort into respective arrays, account for stacking option
		// then compute card positions

		int i=0,j=0,k=0,off=0,ctr=0;
		int[] tmp = new int[60];
		int[] stk = new int[60];
		int[] blocksizes = new int[3]; // 0-Ship, 1-Structure, 2-Action
		
		for (i=0;i<60;i++) {
			tmp[i] = 0;
			stk[i] = 0;
		}
		
		
		// Clears all scratch entries, not only the first 60, because the sort passes read keys
		// from every SortCtr entry.
		for (i=0;i<vrs.SortCtr;i++) { // temp data
			vrs.TmpSrt[i].Active = false;
			vrs.TmpSrt[i].Visible = false;
			vrs.TmpSrt[i].TotCost = -1;
			vrs.TmpSrt[i].SubType = -1;
			vrs.TmpSrt[i].CrdType = -1;
			vrs.TmpSrt[i].Name = "";
		}
		for (i=0;i<69;i++) { // border data
			vrs.DeckSrt[i].Active = false;
			vrs.DeckSrt[i].Visible = false;
		}
		
		// Small scale is not allowed at ActResolution 1 or 2. The stored mode itself is lowered to
		// normal, so SaveSettings later stores 1.
		if (		Edt.PanScaleMode[0] == 2
				&&  (vrs.ActResolution == 1 || vrs.ActResolution == 2) ) {
			Edt.PanScaleMode[0] = 1;
		}
		
		// PanMc gets the same column limit that the visibility step below uses (7, 10 or 14).
		if (Edt.PanScaleMode[0] == 0) { // 0-large, 1-normal, 2-small
			Edt.PanSz[0] = 180;
			Edt.PanMc[0] = 7;
		}
		if (Edt.PanScaleMode[0] == 1) {
			Edt.PanSz[0] = 120;
			Edt.PanMc[0] = 10;			
		}
		if (Edt.PanScaleMode[0] == 2) {
			Edt.PanSz[0] = 90;
			Edt.PanMc[0] = 14;			
		}
		
		boolean stkFound = false;
		
		// With stacking, each distinct id takes one tmp slot in first-seen order and stk counts
		// its copies; for example, deck [5,9,5] gives tmp [5,9] and stk [2,1]. Without stacking,
		// slots are copied one to one, so empty deck slots remain zero gaps that get no TmpSrt
		// entry.
		if (Edt.PanStackCards[0]) {
			
			for (i=0;i<60;i++) {
				if (vrs.EditDeck[i] > 0) {
					stkFound = false;
					for (j=0;j<60;j++) {
						if (tmp[j] == vrs.EditDeck[i]) {
							stkFound = true;
							stk[j]++;
							break;
						}
					}
					if (!stkFound) {
						for (j=0;j<60;j++) {
							if (tmp[j] == 0) {
								tmp[j] = vrs.EditDeck[i];
								stk[j] = 1;
								break;
							}
						}
					}
				}
			}
			
		} else {
			
			for (i=0;i<60;i++) {
				tmp[i] = vrs.EditDeck[i];
				if (tmp[i] > 0) stk[i] = 1;
				else stk[i] = 0;
			}
			
		}
		for (i=0;i<60;i++) {
			// The TmpSrt index equals the tmp index, and this index order breaks ties in the first
			// sort pass.
			if (tmp[i] > 0) vrs.TmpSrt[i].EnterCardData(tmp[i], stk[i]);
		}

		int srt = 0;
		int ctype = 0;
		
		// The passes run in queue order, and the last pass decides the final order, while earlier
		// passes only break its ties. So mode 0 ends ordered by cost with equal costs in subtype
		// order, mode 1 by name with ties in cost order, and mode 2 by subtype with ties in cost
		// order. Any other mode leaves the queue empty, so no blocks are built and nothing is
		// shown.
		int[] sorts = {-1, -1, -1}; // sort queue, -1 = unused
		if (Edt.PanSortMode[0] == 0) { // subtype, then cost
			sorts[0] = 2;
			sorts[1] = 0;
		}
		if (Edt.PanSortMode[0] == 1) { // cost, then name
			sorts[0] = 0;
			sorts[1] = 1;
		}
		if (Edt.PanSortMode[0] == 2) { // cost, then subtype
			sorts[0] = 0;
			sorts[1] = 2;
		}
		
		
		for (srt=0;srt<3;srt++) {
			
			if (sorts[srt] < 0) break;

			if (sorts[srt] == 0) { // cost
				for (i=0;i<vrs.SortCtr;i++) {
					tmpsrt[i] = vrs.TmpSrt[i].TotCost;
				}
			}
			if (sorts[srt] == 2) { // subtype
				for (i=0;i<vrs.SortCtr;i++) {
					tmpsrt[i] = vrs.TmpSrt[i].SubType;
				}
			}
			if (sorts[srt] == 1) { // name
				for (i=0;i<vrs.SortCtr;i++) {
					strsrt[i] = vrs.TmpSrt[i].Name;
				}
			}
			
			// Sorting the key array only fixes the order of the keys; entries are matched to those
			// keys below.
			if (sorts[srt] == 1) Arrays.sort(strsrt);
			else Arrays.sort(tmpsrt);
			
			off = 0;
			
			// Each card type (1, 2, 3) forms one contiguous block in DeckSrt, in that order. For
			// every sorted key, the first still-active entry of this type with that key moves to
			// DeckSrt[off] and is deactivated. A key repeated n times pulls up to n entries in
			// TmpSrt index order, which keeps the previous pass's order among ties.
			for (ctype=1;ctype<=3;ctype++) {

				ctr = 0;
				for (i=0;i<vrs.SortCtr;i++) {
					
					if (sorts[srt] == 1) { // name
						if (strsrt[i].equals("")) continue;
						for (j=0;j<vrs.SortCtr;j++) {
							if (!vrs.TmpSrt[j].Active) continue;
							if (vrs.TmpSrt[j].CrdType != ctype) continue;
							if (vrs.TmpSrt[j].Name.equals(strsrt[i])) {
								vrs.DeckSrt[off].CopyFromTemp(j);
								vrs.TmpSrt[j].Active = false;
								ctr++;
								off++;
								break;
							}
						}
					} else {
						if (tmpsrt[i] < 0) continue;
						for (j=0;j<vrs.SortCtr;j++) {
							if (!vrs.TmpSrt[j].Active) continue;
							if (vrs.TmpSrt[j].CrdType != ctype) continue;
							if (		(sorts[srt] == 0 && vrs.TmpSrt[j].TotCost == tmpsrt[i])
								    || 	(sorts[srt] == 2 && vrs.TmpSrt[j].SubType == tmpsrt[i])
								    ) {
								vrs.DeckSrt[off].CopyFromTemp(j);
								vrs.TmpSrt[j].Active = false;
								ctr++;
								off++;
								break;
							}
						}
					}
					
				}
				
				// Pads the block to a multiple of the rows per block (2, 3 or 4 for modes 0, 1, 2)
				// so every column is full; padded slots are skipped and not written. Example: 7
				// ships in normal mode become a block of 9.
				if (Edt.PanScaleMode[0] == 0) { // large
					while (ctr % 2 != 0) {
						ctr++;
						off++;
					}
				}
				if (Edt.PanScaleMode[0] == 1) { // normal
					while (ctr % 3 != 0) {
						ctr++;
						off++;
					}
				}
				if (Edt.PanScaleMode[0] == 2) { // small
					while (ctr % 4 != 0) {
						ctr++;
						off++;
					}
				}
				blocksizes[ctype-1] = ctr;
				
			}
			
			// TmpSrt is rebuilt from this pass's output at the same indexes, padding gaps
			// included, so the next pass breaks ties in this order. This also runs after the final
			// pass.
			if (srt < 2 && sorts[srt] >= 0) { // reset from destination
				for (j=0;j<vrs.SortCtr;j++) {
					vrs.TmpSrt[j].Active = false;
					vrs.TmpSrt[j].Visible = false;
					vrs.TmpSrt[j].TotCost = -1;
					vrs.TmpSrt[j].SubType = -1;
					vrs.TmpSrt[j].CrdType = -1;
					vrs.TmpSrt[j].Name = "";
				}
				for (j=0;j<69;j++) {
					if (!vrs.DeckSrt[j].Active) continue;
					vrs.TmpSrt[j].EnterCardData(vrs.DeckSrt[j].CardID, vrs.DeckSrt[j].Stack);
				}
			}
		}

		// now that array is sorted, compute positions & space
		// RX RY are actual plates, MoX MoY are mouseover (border)
		
		int colsize = 0;
		int colspace = 0;
		int blockspace = 0;
		int rowspace = 0;
		// Spacing per scale mode; colsize is used as both the plate width and the row height.
		if (Edt.PanScaleMode[0] == 0) { // large
			colsize = 180;
			colspace = 26;
			blockspace = 40;
			rowspace = 20;
		}
		if (Edt.PanScaleMode[0] == 1) { // normal
			colsize = 120;
			colspace = 20;
			blockspace = 40;
			rowspace = 10;
		}
		if (Edt.PanScaleMode[0] == 2) { // small
			colsize = 90;
			colspace = 12;
			blockspace = 32;
			rowspace = 8;			
		}

		int row = 0;
		int cols = 0;
		int cOff = 0;
		int bkX = 0;
		int bkCtr = 0;
		int colctr = 0;
		
		ctr = 0;

		// Lays blocks out left to right, and cards fill each block row by row with cols =
		// ceil(size / rows). Example, normal mode with a block of 9: cols is 3, so index 4 lands
		// in column 1, row 1, at RX = bkX + 120 + 20 and RY = 96 + 120 + 10 = 226. Col counts
		// across blocks through colctr, which the scroll step relies on.
		for (int sub=0;sub<3;sub++) { // block positioning, each block added column total
			if (blocksizes[sub] <= 0) continue;
			cols = (int)Math.ceil(blocksizes[sub] / (float)(2+Edt.PanScaleMode[0])); // rows per block = 2 + scale mode
			ctr = 0;
			// blockspace separates blocks and is skipped before the first non-empty block.
			if (bkCtr > 0) bkX += blockspace;

			for (i=cOff;i<cOff+blocksizes[sub];i++) {
				
				vrs.DeckSrt[i].RX = bkX + (ctr%cols)*colsize;
				vrs.DeckSrt[i].Col = colctr + (ctr%cols);
				if ((ctr%cols) >= 1) vrs.DeckSrt[i].RX += (ctr%cols)*colspace;
				
				row = (int)Math.floor(ctr / (float)cols);
				vrs.DeckSrt[i].RY = 96 + row*colsize;
				if (row >= 1) vrs.DeckSrt[i].RY += row*rowspace;
				vrs.DeckSrt[i].Row = row;

				ctr++;
				
			}
			cOff += blocksizes[sub];
			bkCtr++;
			// Moves bkX past this block's columns and inner gaps; for example, 3 normal columns
			// add 3*120 + 2*20 = 400.
			bkX += cols*colsize;
			if (cols > 1) bkX += (cols-1)*colspace;
			colctr+=cols;
		}
		
		int j2 = 0;
		int colneed = 0, maxoff = 0;
		
		// colneed is the highest Col of any active entry plus one; with no active entries it is 1.
		for (i=0;i<69;i++) {
			if (vrs.DeckSrt[i].Active) {
				if (vrs.DeckSrt[i].Col > colneed) colneed = vrs.DeckSrt[i].Col;
			}
		}
		colneed++;

		// all columns fit: no scrolling, everything visible
		if (Edt.PanScaleMode[0] == 0) { // large
			if (colneed <= 7) { // all cols visible
				Edt.PanCurrOffset[0] = 0;
				Edt.PanMaxOffset[0] = 0;
				Edt.PanArrows[0] = false;
				Edt.PanArrows[1] = false;
				for (i=0;i<69;i++) if (vrs.DeckSrt[i].Active) vrs.DeckSrt[i].Visible = true;
			}
		}
		if (Edt.PanScaleMode[0] == 1) { // normal
			if (colneed <= 10) { // all cols visible
				Edt.PanCurrOffset[0] = 0;
				Edt.PanMaxOffset[0] = 0;
				Edt.PanArrows[0] = false;
				Edt.PanArrows[1] = false;
				for (i=0;i<69;i++) if (vrs.DeckSrt[i].Active) vrs.DeckSrt[i].Visible = true;
			}
		}
		if (Edt.PanScaleMode[0] == 2) { // small
			if (colneed <= 14) { // all cols visible
				Edt.PanCurrOffset[0] = 0;
				Edt.PanMaxOffset[0] = 0;
				Edt.PanArrows[0] = false;
				Edt.PanArrows[1] = false;
				for (i=0;i<69;i++) if (vrs.DeckSrt[i].Active) vrs.DeckSrt[i].Visible = true;
			}
		}
		
		// Scrolling case: the max offset is how far colneed exceeds the limit, and the current
		// offset is lowered to it if it is higher. The arrow flags show whether there is room to
		// scroll left or right, and only columns in [offset, offset + limit) become visible.
		// Example: 12 normal columns give a max offset of 2, so offset 5 drops to 2 and columns
		// 2–11 are shown.
		if (Edt.PanScaleMode[0] == 0) { // large
			if (colneed > 7) { // we need scrolling

				maxoff = colneed-7;
				Edt.PanMaxOffset[0] = maxoff;
				while (Edt.PanCurrOffset[0] > maxoff) Edt.PanCurrOffset[0]--;

				if (Edt.PanCurrOffset[0] > 0) Edt.PanArrows[0] = true;
				else Edt.PanArrows[0] = false;
				if (Edt.PanCurrOffset[0] < Edt.PanMaxOffset[0]) Edt.PanArrows[1] = true;
				else Edt.PanArrows[1] = false;

				for (i=0;i<69;i++) { // offset

					if (!vrs.DeckSrt[i].Active) continue;
					j = vrs.DeckSrt[i].Col;
					k = Edt.PanCurrOffset[0];

					if (j >= k && j < k+7) vrs.DeckSrt[i].Visible = true;
				}
				
			}
		}
		if (Edt.PanScaleMode[0] == 1) { // normal
			if (colneed > 10) { // we need scrolling

				maxoff = colneed-10;
				Edt.PanMaxOffset[0] = maxoff;
				while (Edt.PanCurrOffset[0] > maxoff) Edt.PanCurrOffset[0]--;

				if (Edt.PanCurrOffset[0] > 0) Edt.PanArrows[0] = true;
				else Edt.PanArrows[0] = false;
				if (Edt.PanCurrOffset[0] < Edt.PanMaxOffset[0]) Edt.PanArrows[1] = true;
				else Edt.PanArrows[1] = false;

				for (i=0;i<69;i++) { // offset

					if (!vrs.DeckSrt[i].Active) continue;
					j = vrs.DeckSrt[i].Col;
					k = Edt.PanCurrOffset[0];

					if (j >= k && j < k+10) vrs.DeckSrt[i].Visible = true;
				}
				
			}
		}
		if (Edt.PanScaleMode[0] == 2) { // small
			if (colneed > 14) { // we need scrolling

				maxoff = colneed-14;
				Edt.PanMaxOffset[0] = maxoff;
				while (Edt.PanCurrOffset[0] > maxoff) Edt.PanCurrOffset[0]--;

				if (Edt.PanCurrOffset[0] > 0) Edt.PanArrows[0] = true;
				else Edt.PanArrows[0] = false;
				if (Edt.PanCurrOffset[0] < Edt.PanMaxOffset[0]) Edt.PanArrows[1] = true;
				else Edt.PanArrows[1] = false;

				for (i=0;i<69;i++) { // offset

					if (!vrs.DeckSrt[i].Active) continue;
					j = vrs.DeckSrt[i].Col;
					k = Edt.PanCurrOffset[0];

					if (j >= k && j < k+14) vrs.DeckSrt[i].Visible = true;
				}
				
			}
		}


		// The visible span runs from the smallest RX to the largest RX plus one plate, and its
		// left edge is moved to half of the space left on a 1600 px width. Example: 10 normal
		// columns in one block span 9*140 + 120 = 1380, so k = 110 and the first column starts at
		// x 110. Entries that are not visible keep their unshifted positions.
		int j3 = 250000; // to be absorbed by offset
		k = 0;
		for (i=0;i<69;i++) { // based on actual card positions, not mouseover, find minimum and maximum X
			if (!vrs.DeckSrt[i].Visible) continue;
			if (vrs.DeckSrt[i].RX < j3) j3 = vrs.DeckSrt[i].RX;
			if (vrs.DeckSrt[i].RX > k) k = vrs.DeckSrt[i].RX;
		}
		k = 1600 - (k - j3 + colsize);
		k = Math.round(k * 0.5f);
		for (i=0;i<69;i++) { // absorb and center
			if (!vrs.DeckSrt[i].Visible) continue;
			vrs.DeckSrt[i].RX = vrs.DeckSrt[i].RX - j3 + k;
			// The mouseover box starts at the plate position.
			vrs.DeckSrt[i].MoX = vrs.DeckSrt[i].RX;
			vrs.DeckSrt[i].MoY = vrs.DeckSrt[i].RY;
		}

		// For each type t, slot 2t starts at 1600 and slot 2t+1 at 0, so the scan below can only
		// lower the left edge and raise the right edge.
		for (i=0;i<3;i++) {
			j3 = 1600;
			j2 = 0;

			Edt.PanDividers[(i*2)] = j3;
			Edt.PanDividers[(i*2)+1] = j2;
		}
		
		for (i=0;i<69;i++) {
			
			if (!vrs.DeckSrt[i].Visible) continue;
			
			if (vrs.DeckSrt[i].MoX < Edt.PanDividers[(vrs.DeckSrt[i].CrdType-1)*2]) {
				Edt.PanDividers[(vrs.DeckSrt[i].CrdType-1)*2] = vrs.DeckSrt[i].MoX;
			}
			if (vrs.DeckSrt[i].MoX + colsize > Edt.PanDividers[((vrs.DeckSrt[i].CrdType-1)*2)+1]) {
				Edt.PanDividers[((vrs.DeckSrt[i].CrdType-1)*2)+1] = vrs.DeckSrt[i].MoX + colsize;
			}
		}
		// Turns each right edge into a width; a type with no visible cards ends with start 1600
		// and width -1600.
		for (i=0;i<3;i++) {
			Edt.PanDividers[i*2+1] -= Edt.PanDividers[i*2];
		}
		
	}
	
	
	/**
	 * Stock is the base count for each of the 3600 ids minus one for each deck copy, and
	 * EditStockCtr is the total over all ids after that subtraction. Deck ids index EditStock
	 * directly, so they must be below 3600.
	 */
	public static void GenEditStock() {
		
		// based on actual deck, not panel setup
		// generate missing cards based on base stock, for stock count panel
		
		int i = 0;
		vrs.EditStockCtr = 0;

		for (i=0;i<3600;i++) { // object id
			vrs.EditStock[i] = vrs.BaseStock[i];
			vrs.EditStockCtr += vrs.BaseStock[i];
		}
		
		for (i=0;i<60;i++) {
			if (vrs.EditDeck[i] > 0) {
				vrs.EditStock[vrs.EditDeck[i]]--;
				vrs.EditStockCtr--;
			}
		}
		
	}
	
	
	/**
	 * Follows the same steps as DeckPanel, for the stock area. It regenerates the stock first,
	 * takes ids from one race and the enabled types, and uses vrs.StockSrt over all SortCtr
	 * entries. Rows start at y 541, scrolling uses offset index 1 and arrows 2–3, dividers go to
	 * indexes 6–11, and it ends by writing the shown/total stock text.
	 */
	public static void StockPanel() {
		
		// same as deck panel above, for the stock panel
		
		GenEditStock();
		
		int i=0,j=0,k=0,off=0,ctr=0;
		int[] tmp = new int[3200];
		int[] stk = new int[3200];
		int[] blocksizes = new int[3]; // 0-Ship, 1-Structure, 2-Action
		int stockctr = 0;
		int IDstart = 0, IDend = 0;
		
		for (i=0;i<3200;i++) {
			tmp[i] = 0;
			stk[i] = 0;
		}
		
		for (i=0;i<vrs.SortCtr;i++) { // temp data
			vrs.TmpSrt[i].Active = false;
			vrs.TmpSrt[i].Visible = false;
			vrs.TmpSrt[i].TotCost = -1;
			vrs.TmpSrt[i].SubType = -1;
			vrs.TmpSrt[i].CrdType = -1;
			vrs.TmpSrt[i].Name = "_";
		}
		// The stock layout indexes StockSrt across the full SortCtr range, not just 69 entries.
		for (i=0;i<vrs.SortCtr;i++) { // border data
			vrs.StockSrt[i].Active = false;
			vrs.StockSrt[i].Visible = false;
		}
		
		if (		Edt.PanScaleMode[1] == 2
				&&  (vrs.ActResolution == 1 || vrs.ActResolution == 2) ) {
			Edt.PanScaleMode[1] = 1;
		}
		
		if (Edt.PanScaleMode[1] == 0) { // large
			Edt.PanSz[1] = 180;
			Edt.PanMc[1] = 7;
		}
		if (Edt.PanScaleMode[1] == 1) {
			Edt.PanSz[1] = 120;
			Edt.PanMc[1] = 10;			
		}
		if (Edt.PanScaleMode[1] == 2) {
			Edt.PanSz[1] = 90;
			Edt.PanMc[1] = 14;			
		}
		
		// Race r covers ids r*400+1 to r*400+399. Hiding ships moves the start to r*400+200, and
		// hiding actions moves the end to r*400+299; structures lie in the middle of the range, so
		// they are hidden by zeroing their stock instead. Example, race 2: 801–1199, without ships
		// 1000–1199, without actions 801–1099.
		IDstart = (Edt.StockRace*400)+1;
		IDend = IDstart + 398;
		if (!Edt.StockTypes[0]) IDstart += 199; // ship plates hidden
		if (!Edt.StockTypes[1]) { // structure plates hidden
			// This writes EditStock itself, and the next GenEditStock call restores the counts.
			// EditStockCtr was totalled before this, so the hidden cards still count toward the
			// total.
			for (i=(Edt.StockRace*400)+200;i<=(Edt.StockRace*400)+299;i++) vrs.EditStock[i] = 0;
		}
		if (!Edt.StockTypes[2]) IDend -= 100;

		j = 0;
		
		
		
		// Stacked mode gives one entry per id with its stock count as the stack, and unstacked
		// mode gives one entry per copy, so the shown copies must fit in 3200 slots. stockctr
		// counts the shown copies in both modes.
		if (Edt.PanStackCards[1]) {

			for (i=IDstart;i<=IDend;i++) {
				if (vrs.EditStock[i] > 0) {
					tmp[j] = i;
					stk[j] = vrs.EditStock[i];
					j++;
					stockctr+=vrs.EditStock[i];
				}
			}
			
		} else {

			for (i=IDstart;i<=IDend;i++) {
				if (vrs.EditStock[i] > 0) {
					for (k=0;k<vrs.EditStock[i];k++) {
						tmp[j] = i;
						stk[j] = 1;
						j++;
					}
					stockctr+=vrs.EditStock[i];
				}
			}
			
		}
		for (i=0;i<3200;i++) {
			if (tmp[i] > 0) vrs.TmpSrt[i].EnterCardData(tmp[i], stk[i]);
		}

		int srt = 0;
		int ctype = 0;
		

		
		int[] sorts = {-1, -1, -1}; // sort queue, -1 = unused
		if (Edt.PanSortMode[1] == 0) { // subtype, then cost
			sorts[0] = 2;
			sorts[1] = 0;
		}
		if (Edt.PanSortMode[1] == 1) { // cost, then name
			sorts[0] = 0;
			sorts[1] = 1;
		}
		if (Edt.PanSortMode[1] == 2) { // cost, then subtype
			sorts[0] = 0;
			sorts[1] = 2;
		}

		
		for (srt=0;srt<3;srt++) {
			
			if (sorts[srt] < 0) break;

			if (sorts[srt] == 0) { // cost
				for (i=0;i<vrs.SortCtr;i++) {
					tmpsrt[i] = vrs.TmpSrt[i].TotCost;
				}
			}
			if (sorts[srt] == 2) { // subtype
				for (i=0;i<vrs.SortCtr;i++) {
					tmpsrt[i] = vrs.TmpSrt[i].SubType;
				}
			}
			if (sorts[srt] == 1) { // name
				for (i=0;i<vrs.SortCtr;i++) {
					strsrt[i] = vrs.TmpSrt[i].Name;
				}
			}
			
			if (sorts[srt] == 1) Arrays.sort(strsrt);
			else Arrays.sort(tmpsrt);
			
			off = 0;
			
			for (ctype=1;ctype<=3;ctype++) {

				ctr = 0;
				for (i=0;i<vrs.SortCtr;i++) {
					
					if (sorts[srt] == 1) { // name
						if (strsrt[i].equals("")) continue;
						for (j=0;j<vrs.SortCtr;j++) {
							if (!vrs.TmpSrt[j].Active) continue;
							if (vrs.TmpSrt[j].CrdType != ctype) continue;
							if (vrs.TmpSrt[j].Name.equals(strsrt[i])) {
								vrs.StockSrt[off].CopyFromTemp(j);
								vrs.TmpSrt[j].Active = false;
								ctr++;
								off++;
								break;
							}
						}
					} else {
						if (tmpsrt[i] < 0) continue;
						for (j=0;j<vrs.SortCtr;j++) {
							if (!vrs.TmpSrt[j].Active) continue;
							if (vrs.TmpSrt[j].CrdType != ctype) continue;
							if (		(sorts[srt] == 0 && vrs.TmpSrt[j].TotCost == tmpsrt[i])
								    || 	(sorts[srt] == 2 && vrs.TmpSrt[j].SubType == tmpsrt[i])
								    ) {
								vrs.StockSrt[off].CopyFromTemp(j);
								vrs.TmpSrt[j].Active = false;
								ctr++;
								off++;
								break;
							}
						}
					}
					
				}
				
				if (Edt.PanScaleMode[1] == 0) { // large
					while (ctr % 2 != 0) {
						ctr++;
						off++;
					}
				}
				if (Edt.PanScaleMode[1] == 1) {
					while (ctr % 3 != 0) {
						ctr++;
						off++;
					}
				}
				if (Edt.PanScaleMode[1] == 2) { // small
					while (ctr % 4 != 0) {
						ctr++;
						off++;
					}
				}
				blocksizes[ctype-1] = ctr;
				
			}
			
			// Same rebuild as in DeckPanel, but over all SortCtr entries.
			if (srt < 2 && sorts[srt] >= 0) { // reset from destination
				for (j=0;j<vrs.SortCtr;j++) {
					vrs.TmpSrt[j].Active = false;
					vrs.TmpSrt[j].Visible = false;
					vrs.TmpSrt[j].TotCost = -1;
					vrs.TmpSrt[j].SubType = -1;
					vrs.TmpSrt[j].CrdType = -1;
					vrs.TmpSrt[j].Name = "";
				}
				for (j=0;j<vrs.SortCtr;j++) {
					if (!vrs.StockSrt[j].Active) continue;
					vrs.TmpSrt[j].EnterCardData(vrs.StockSrt[j].CardID, vrs.StockSrt[j].Stack);
				}
			}
			
		}

		int colsize = 0;
		int colspace = 0;
		int blockspace = 0;
		int rowspace = 0;
		if (Edt.PanScaleMode[1] == 0) { // large
			colsize = 180;
			colspace = 26;
			blockspace = 40;
			rowspace = 20;
		}
		if (Edt.PanScaleMode[1] == 1) { // normal
			colsize = 120;
			colspace = 20;
			blockspace = 40;
			rowspace = 10;
		}
		if (Edt.PanScaleMode[1] == 2) { // small
			colsize = 90;
			colspace = 12;
			blockspace = 32;
			rowspace = 8;			
		}

		int row = 0;
		int cols = 0;
		int cOff = 0;
		int bkX = 0;
		int bkCtr = 0;
		int colctr = 0;
		
		ctr = 0;

		for (int sub=0;sub<3;sub++) { // block positioning, each block added column total
			if (blocksizes[sub] <= 0) continue;
			cols = (int)Math.ceil(blocksizes[sub] / (float)(2+Edt.PanScaleMode[1])); // rows per block = 2 + scale mode
			ctr = 0;
			if (bkCtr > 0) bkX += blockspace;

			for (i=cOff;i<cOff+blocksizes[sub];i++) {
				
				vrs.StockSrt[i].RX = bkX + (ctr%cols)*colsize;
				vrs.StockSrt[i].Col = colctr + (ctr%cols);
				if ((ctr%cols) >= 1) vrs.StockSrt[i].RX += (ctr%cols)*colspace;
				
				row = (int)Math.floor(ctr / (float)cols);
				// Stock rows start at y 541 instead of 96.
				vrs.StockSrt[i].RY = 541 + row*colsize;
				if (row >= 1) vrs.StockSrt[i].RY += row*rowspace;
				vrs.StockSrt[i].Row = row;

				ctr++;
				
			}
			cOff += blocksizes[sub];
			bkCtr++;
			bkX += cols*colsize;
			if (cols > 1) bkX += (cols-1)*colspace;
			colctr+=cols;
		}

		int j2 = 0;
		int colneed = 0, maxoff = 0;
		
		for (i=0;i<vrs.SortCtr;i++) { // columns totals for offset
			if (vrs.StockSrt[i].Active) {
				if (vrs.StockSrt[i].Col > colneed) colneed = vrs.StockSrt[i].Col;
			}
		}
		colneed++;
		
		if (Edt.PanScaleMode[1] == 0) { // large
			if (colneed <= 7) { // all cols visible
				Edt.PanCurrOffset[1] = 0;
				Edt.PanMaxOffset[1] = 0;
				Edt.PanArrows[2] = false;
				Edt.PanArrows[3] = false;
				for (i=0;i<vrs.SortCtr;i++) if (vrs.StockSrt[i].Active) vrs.StockSrt[i].Visible = true;
			}
		}
		if (Edt.PanScaleMode[1] == 1) { // normal
			if (colneed <= 10) { // all cols visible
				Edt.PanCurrOffset[1] = 0;
				Edt.PanMaxOffset[1] = 0;
				Edt.PanArrows[2] = false;
				Edt.PanArrows[3] = false;
				for (i=0;i<vrs.SortCtr;i++) if (vrs.StockSrt[i].Active) vrs.StockSrt[i].Visible = true;
			}
		}
		if (Edt.PanScaleMode[1] == 2) { // small
			if (colneed <= 14) { // all cols visible
				Edt.PanCurrOffset[1] = 0;
				Edt.PanMaxOffset[1] = 0;
				Edt.PanArrows[2] = false;
				Edt.PanArrows[3] = false;
				for (i=0;i<vrs.SortCtr;i++) if (vrs.StockSrt[i].Active) vrs.StockSrt[i].Visible = true;
			}
		}
		
		if (Edt.PanScaleMode[1] == 0) { // large
			if (colneed > 7) { // we need scrolling

				maxoff = colneed-7;
				Edt.PanMaxOffset[1] = maxoff;
				while (Edt.PanCurrOffset[1] > maxoff) Edt.PanCurrOffset[1]--;

				if (Edt.PanCurrOffset[1] > 0) Edt.PanArrows[2] = true;
				else Edt.PanArrows[2] = false;
				if (Edt.PanCurrOffset[1] < Edt.PanMaxOffset[1]) Edt.PanArrows[3] = true;
				else Edt.PanArrows[3] = false;

				for (i=0;i<vrs.SortCtr;i++) { // offset

					if (!vrs.StockSrt[i].Active) continue;
					j = vrs.StockSrt[i].Col;
					k = Edt.PanCurrOffset[1];

					if (j >= k && j < k+7) vrs.StockSrt[i].Visible = true;
				}
				
			}
		}
		if (Edt.PanScaleMode[1] == 1) { // normal
			if (colneed > 10) { // we need scrolling

				maxoff = colneed-10;
				Edt.PanMaxOffset[1] = maxoff;
				while (Edt.PanCurrOffset[1] > maxoff) Edt.PanCurrOffset[1]--;

				if (Edt.PanCurrOffset[1] > 0) Edt.PanArrows[2] = true;
				else Edt.PanArrows[2] = false;
				if (Edt.PanCurrOffset[1] < Edt.PanMaxOffset[1]) Edt.PanArrows[3] = true;
				else Edt.PanArrows[3] = false;

				for (i=0;i<vrs.SortCtr;i++) { // offset

					if (!vrs.StockSrt[i].Active) continue;
					j = vrs.StockSrt[i].Col;
					k = Edt.PanCurrOffset[1];

					if (j >= k && j < k+10) vrs.StockSrt[i].Visible = true;
				}
				
			}
		}
		if (Edt.PanScaleMode[1] == 2) { // small
			if (colneed > 14) { // we need scrolling

				maxoff = colneed-14;
				Edt.PanMaxOffset[1] = maxoff;
				while (Edt.PanCurrOffset[1] > maxoff) Edt.PanCurrOffset[1]--;

				if (Edt.PanCurrOffset[1] > 0) Edt.PanArrows[2] = true;
				else Edt.PanArrows[2] = false;
				if (Edt.PanCurrOffset[1] < Edt.PanMaxOffset[1]) Edt.PanArrows[3] = true;
				else Edt.PanArrows[3] = false;

				for (i=0;i<vrs.SortCtr;i++) { // offset

					if (!vrs.StockSrt[i].Active) continue;
					j = vrs.StockSrt[i].Col;
					k = Edt.PanCurrOffset[1];

					if (j >= k && j < k+14) vrs.StockSrt[i].Visible = true;
				}
				
			}
		}

		int j3 = 250000; // to be absorbed by offset
		k = 0;
		for (i=0;i<vrs.SortCtr;i++) { // based on actual card positions, not mouseover, find minimum and maximum X
			if (!vrs.StockSrt[i].Visible) continue;
			if (vrs.StockSrt[i].RX < j3) j3 = vrs.StockSrt[i].RX;
			if (vrs.StockSrt[i].RX > k) k = vrs.StockSrt[i].RX;
		}
		k = 1600 - (k - j3 + colsize);
		k = Math.round(k * 0.5f);
		for (i=0;i<vrs.SortCtr;i++) { // absorb and center
			if (!vrs.StockSrt[i].Visible) continue;
			vrs.StockSrt[i].RX = vrs.StockSrt[i].RX - j3 + k;
			vrs.StockSrt[i].MoX = vrs.StockSrt[i].RX;
			vrs.StockSrt[i].MoY = vrs.StockSrt[i].RY;
		}

		for (i=0;i<3;i++) {
			j3 = 1600;
			j2 = 0;

			// The stock divider pairs sit at indexes 6–11, after the deck's 0–5.
			Edt.PanDividers[(i*2)+6] = j3;
			Edt.PanDividers[(i*2)+6+1] = j2;
		}
		
		for (i=0;i<vrs.SortCtr;i++) {
			
			if (!vrs.StockSrt[i].Visible) continue;
			
			if (vrs.StockSrt[i].MoX < Edt.PanDividers[((vrs.StockSrt[i].CrdType-1)*2)+6]) {
				Edt.PanDividers[((vrs.StockSrt[i].CrdType-1)*2)+6] = vrs.StockSrt[i].MoX;
			}
			if (vrs.StockSrt[i].MoX + colsize > Edt.PanDividers[((vrs.StockSrt[i].CrdType-1)*2)+6+1]) {
				Edt.PanDividers[((vrs.StockSrt[i].CrdType-1)*2)+6+1] = vrs.StockSrt[i].MoX + colsize;
			}
		}
		for (i=0;i<3;i++) {
			Edt.PanDividers[i*2+6+1] -= Edt.PanDividers[i*2+6];
		}
		
		// Shown copies over the stock total, for example 35/120; the total also counts hidden
		// types and other races.
		vrs.DeckEditStockStr = stockctr + "/" + vrs.EditStockCtr;
		
	}
	
	
}
