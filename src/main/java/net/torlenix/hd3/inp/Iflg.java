/*
 * Handles hover, key and click input for the flagship editor, where the flagship is held as the
 * encoded string FlgFnc.EditFlagData. Bclick sends a click to dialog handling while a dialog is
 * open; otherwise it goes to the shared buttons and then to the handler for the current
 * Flg.SubScreen. Each handler steps one field and splices its re-encoded value back into the
 * string at a fixed offset. It then mirrors the value into the Flg.Sel* fields, rebuilds the card
 * through FlagDataToCard and marks the edit unsaved. The layout is characters 0–1 for the card id,
 * 2 for the boost trigger, 3 for the boost effect, 4–5 for two stats and 6–13 for four
 * two-character abilities.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.FlgFnc;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

public class Iflg {

	/**
	 * Preset slot waiting for overwrite confirmation; BC_presets sets it before the dialog opens,
	 * and it is used when button 901 confirms.
	 */
	private static int FlagActivePreset = -1;
	public static int FlagSlotError = -1;
	
	public static void Bover(int mx, int my) {
		int i = 0;
		if (vrs.DialogBox > 0)	{
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// Each hotspot takes ten ints in Dia.DiaMos, with offsets 0 to 3 being x, y, width
				// and height.
				if (mx >= Dia.DiaMos[i * 10] && 
						mx < Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2]
						&& my >= Dia.DiaMos[i * 10 + 1] &&
						my < Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3]) {
					vrs.MouseOver = 900 + i;
				}
			}
			return;
		}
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
	}
	
	private static void BC_dialogs() {
		// Button 900 closes any dialog; 901 confirms, and what it confirms depends on which dialog
		// is open.
		if (vrs.MouseOver == 900) {
			vrs.DialogBox = 0;
		}
		if (vrs.MouseOver == 901) {
			if (vrs.DialogBox == Dia.FlagEditConfirmExit) {
				vrs.DialogBox = 0;
				vrs.GameStatus = 113;
				vrs.NextStatus = Flg.FlagEditReturnStatus;
				vrs.UITimer = 0;
			}
			if (vrs.DialogBox == Dia.FlagPresConfirmSave) {
				vrs.DialogBox = 0;
				Plr.AddFlagPreset(FlagActivePreset, FlgFnc.EditFlagData);
				FlgFnc.PresetShipNames();
				Flg.SubScreenRnd();
				Flg.SubScreenData();
			}
		}
	}	
	
	private static void BC_uiBtns() {
		if (vrs.MouseOver == 1) {
			Plr.SaveFlagship(FlgFnc.EditFlagData);
			Dia.PreRndDia(Dia.FlagEditSaveSuccess);
			// FlagEditSave marks unsaved edits: edit handlers set it, saving clears it, and
			// exiting asks for confirmation only while it is set.
			Flg.FlagEditSave = false;
		}
		if (vrs.MouseOver == 2) {
			if (Flg.SubScreen != 8) {
				Flg.SubScreen = 8;
				Flg.SubScreenRnd();
				Flg.SubScreenData();
			}
		}
		if (vrs.MouseOver == 3) {
			if (Flg.FlagEditSave) {
				Dia.PreRndDia(Dia.FlagEditConfirmExit);
			} else {
				vrs.GameStatus = 113;
				vrs.NextStatus = Flg.FlagEditReturnStatus;
				vrs.UITimer = 0;
			}
		}
		// Buttons 4 to 11 open sub-screens 0 to 7, but only for slots unlocked in
		// FlgFnc.EditSlots; a locked slot index is stored in FlagSlotError before the notice is
		// shown.
		if (vrs.MouseOver >= 4 && vrs.MouseOver <= 11) {
			int sub = vrs.MouseOver - 4;
			if (FlgFnc.EditSlots[sub]) {
				if (Flg.SubScreen != sub) {
					Flg.SubScreen = sub;
					Flg.SubScreenRnd();
					Flg.SubScreenData();
				}
			} else {
				FlagSlotError = sub;
				Dia.PreRndDia(Dia.FlagEditNotUnlocked);
			}
		}
	}
	
	private static void BC_ship() {
		// Default card id per race, indexed by MouseOver minus 20; each equals 400 times the race
		// plus one plus a ship index, so 826 is race 2, ship index 25.
		int[] spwns = {28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
		if (vrs.MouseOver >= 20 && vrs.MouseOver <= 28) {
			int race = vrs.MouseOver - 20;
			if (race != Flg.SelRace) {
				// Ids below 64 get a leading FixEncr(0) so the card id still fills the two
				// characters that are later read as substring(0, 2).
				if (spwns[race] < 64) {
					FlgFnc.EditFlagData = Msc.FixEncr(0) + Msc.FixEncr(spwns[race]);
				} else {
					FlgFnc.EditFlagData = Msc.FixEncr(spwns[race]);
				}
				// The remaining fields start as a fixed four-character boost and stat block,
				// followed by four abilities set to 4095, the empty-slot value that is decoded to
				// -1 below.
				FlgFnc.EditFlagData += "0300" + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095);
				FlgFnc.GenData(spwns[race]);
				Flg.SelRace = race;
				Flg.SelCrdID = spwns[race];
				// The Sel* fields are decoded back from the string in the same way as when a
				// preset is loaded.
				Flg.SelBstTrg = Msc.FixDecr(FlgFnc.EditFlagData.substring(2, 3));
				Flg.SelBstEff = Msc.FixDecr(FlgFnc.EditFlagData.substring(3, 4));
				for (int i = 0; i < 4; i++) {
					int num = Msc.FixDecr(FlgFnc.EditFlagData.substring(6 + i * 2, 8 + i * 2));
					if (num == 4095) {
						Flg.SelAbils[i] = -1;
					} else {
						Flg.SelAbils[i] = num;
					}
				}
				for (int i = 0; i < 2; i++) {
					Flg.SelStats[i] = Msc.FixDecr(FlgFnc.EditFlagData.substring(4 + i, 5 + i));
				}
				FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
				Flg.FlagEditPopTimer = 1;
				Flg.FlagEditSave = true;
				return;
			}
		}
		if (vrs.MouseOver >= 29 && vrs.MouseOver <= 30) {
			//29 - Prev Ship
			//30 - Next Ship
			int idx = -1;
			int newIdx = -1;
			// Ship index within the race: 826 % 400 - 1 gives 25, which matches the 400 * race + 1
			// + index numbering used to rebuild SelCrdID.
			idx = (Flg.SelCrdID % 400) - 1;
			if (vrs.MouseOver == 29) {
				// Previous picks the last available ship below the current one, and otherwise
				// wraps to the last available one above it; if no other ship is available, nothing
				// changes.
				for (int i = 0; i < idx; i++) {
					if (FlgFnc.ShipIDs[i]) {
						newIdx = i;
					}
				}
				if (newIdx < 0) {
					for (int i = idx + 1; i < 37; i++) {
						if (FlgFnc.ShipIDs[i]) {
							newIdx = i;
						}
					}
				}
			} else {
				// Next picks the first available ship above, and otherwise wraps to the first
				// available one below.
				for (int i = idx + 1; i < 37; i++) {
					if (FlgFnc.ShipIDs[i]) {
						newIdx = i;
						break;
					}
				}
				if (newIdx < 0) {
					for (int i = 0; i < idx; i++) {
						if (FlgFnc.ShipIDs[i]) {
							newIdx = i;
							break;
						}
					}
				}
			} 
			if (newIdx >= 0) {
				Flg.SelCrdID = (400 * Flg.SelRace) + 1 + newIdx;
				if (Flg.SelCrdID < 64) {
					FlgFnc.EditFlagData = Msc.FixEncr(0) + Msc.FixEncr(Flg.SelCrdID);
				} else {
					FlgFnc.EditFlagData = Msc.FixEncr(Flg.SelCrdID);
				}
				FlgFnc.EditFlagData += "0300" + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095);
				FlgFnc.GenData(Flg.SelCrdID);
				Flg.SelBstTrg = Msc.FixDecr(FlgFnc.EditFlagData.substring(2, 3));
				Flg.SelBstEff = Msc.FixDecr(FlgFnc.EditFlagData.substring(3, 4));
				for (int i = 0; i < 4; i++) {
					int num = Msc.FixDecr(FlgFnc.EditFlagData.substring(6 + i * 2, 8 + i * 2));
					if (num == 4095) {
						Flg.SelAbils[i] = -1;
					} else {
						Flg.SelAbils[i] = num;
					}
				}
				for (int i = 0; i < 2; i++) {
					Flg.SelStats[i] = Msc.FixDecr(FlgFnc.EditFlagData.substring(4 + i, 5 + i));
				}
				FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
				Flg.FlagEditPopTimer = Flg.FlagEditDelay;
				Flg.FlagEditSave = true;
			}
		}
	}
	
	private static void BC_boost() {
		// Boost triggers use the same wrapping search as ship stepping, over the available entries
		// of FlgFnc.Btriggers, and the chosen index replaces character 2.
		if (vrs.MouseOver >= 20 && vrs.MouseOver <= 21) {
			int newIdx = -1;
			if (vrs.MouseOver == 20) {
				for (int i = 0; i < Flg.SelBstTrg; i++) {
					if (FlgFnc.Btriggers[i]) {
						newIdx = i;
					}
				}
				if (newIdx < 0) {
					for (int i = Flg.SelBstTrg + 1; i < FlgFnc.Btriggers.length; i++) {
						if (FlgFnc.Btriggers[i]) {
							newIdx = i;
						}
					}
				}
			} else {
				for (int i = Flg.SelBstTrg + 1; i < FlgFnc.Btriggers.length; i++) {
					if (FlgFnc.Btriggers[i]) {
						newIdx = i;
						break;
					}
				}
				if (newIdx < 0) {
					for (int i = 0; i < Flg.SelBstTrg; i++) {
						if (FlgFnc.Btriggers[i]) {
							newIdx = i;
							break;
						}
					}
				}
			} 
			if (newIdx >= 0) {
				Flg.SelBstTrg = newIdx;
				String newData = FlgFnc.EditFlagData.substring(0, 2) + Msc.FixEncr(newIdx) + FlgFnc.EditFlagData.substring(3);
				FlgFnc.EditFlagData = newData;
				FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
				Flg.FlagEditPopTimer = Flg.FlagEditDelay;
				Flg.FlagEditSave = true;
			}
		}
		// Boost effects use the same search over FlgFnc.Beffects and are stored in character 3.
		if (vrs.MouseOver >= 22 && vrs.MouseOver <= 23) {
			int newIdx = -1;
			if (vrs.MouseOver == 22) {
				for (int i = 0; i < Flg.SelBstEff; i++) {
					if (FlgFnc.Beffects[i]) {
						newIdx = i;
					}
				}
				if (newIdx < 0) {
					for (int i = Flg.SelBstEff + 1; i < FlgFnc.Beffects.length; i++) {
						if (FlgFnc.Beffects[i]) {
							newIdx = i;
						}
					}
				}
			} else {
				for (int i = Flg.SelBstEff + 1; i < FlgFnc.Beffects.length; i++) {
					if (FlgFnc.Beffects[i]) {
						newIdx = i;
						break;
					}
				}
				if (newIdx < 0) {
					for (int i = 0; i < Flg.SelBstEff; i++) {
						if (FlgFnc.Beffects[i]) {
							newIdx = i;
							break;
						}
					}
				}
			} 
			if (newIdx >= 0) {
				Flg.SelBstEff = newIdx;
				String newData = FlgFnc.EditFlagData.substring(0, 3) + Msc.FixEncr(newIdx) + FlgFnc.EditFlagData.substring(4);
				FlgFnc.EditFlagData = newData;
				FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
				Flg.FlagEditPopTimer = Flg.FlagEditDelay;
				Flg.FlagEditSave = true;
			}
		}
	}
	
	private static void BC_abils() {
		// Sub-screens 2 to 5 edit ability slots 0 to 3.
		int sub = Flg.SubScreen - 2;
		if (vrs.MouseOver >= 20 && vrs.MouseOver <= 21) {
			int startID = 0;
			int endID = 0;
			int i = 0;
			// Each slot's range of AbilIDs indices runs from startID up to endID, taken as the
			// first index whose id reaches each threshold; slot 3 runs to the end of the array.
			// These bounds only form a range when AbilIDs ascends.
			if (sub == 0) {
				for (i = 0; i < FlgFnc.AbilIDs.length; i++) {
					if (FlgFnc.AbilIDs[i] >= 400) {
						endID = i;
						break;
					}
				}
			}
			if (sub == 1) {
				for (i = 0; i < FlgFnc.AbilIDs.length; i++) {
					if (FlgFnc.AbilIDs[i] >= 400) {
						startID = i;
						break;
					}
				}
				for (i = 0; i < FlgFnc.AbilIDs.length; i++) {
					if (FlgFnc.AbilIDs[i] >= 800) {
						endID = i;
						break;
					}
				}
			}
			if (sub == 2) {
				for (i = 0; i < FlgFnc.AbilIDs.length; i++) {
					if (FlgFnc.AbilIDs[i] >= 1200) {
						startID = i;
						break;
					}
				}
				for (i = 0; i < FlgFnc.AbilIDs.length; i++) {
					if (FlgFnc.AbilIDs[i] >= 1600) {
						endID = i;
						break;
					}
				}
			}
			if (sub == 3) {
				for (i = 0; i < FlgFnc.AbilIDs.length; i++) {
					if (FlgFnc.AbilIDs[i] >= 2000) {
						startID = i;
						break;
					}
				}
				endID = FlgFnc.AbilIDs.length;
			}
			int newIdx = -1;
			int crrIdx = Flg.SelAbils[sub];
			// Stepping back from the first entry, or forward from the last, leaves newIdx at -1
			// and so empties the slot. Stepping from an empty slot goes to the last or first
			// available entry, so the choices cycle through empty. An entry is available when its
			// AbilVals value is not negative.
			if (vrs.MouseOver == 20) {
				if (crrIdx != startID) {
					if (crrIdx < 0) {
						for (i = startID; i < endID; i++) {
							if (FlgFnc.AbilVals[i] >= 0) {
								newIdx = i;
							}
						}
					} else {
						for (i = startID; i < crrIdx; i++) {
							if (FlgFnc.AbilVals[i] >= 0) {
								newIdx = i;
							}
						}
					}
				}
			} else {
				if (crrIdx != endID - 1) {
					if (crrIdx < 0) {
						for (i = startID; i < endID; i++) {
							if (FlgFnc.AbilVals[i] >= 0) {
								newIdx = i;
								break;
							}
						}
					} else {
						for (i = crrIdx + 1; i < endID; i++) {
							if (FlgFnc.AbilVals[i] >= 0) {
								newIdx = i;
								break;
							}
						}
					}
				}
			}
			if (newIdx != crrIdx) {
				Flg.SelAbils[sub] = newIdx;
				// Slot sub occupies characters 6 + 2 * sub and the next one, so slot 1 uses 8–9;
				// an empty slot is written as 4095.
				int chr = 6 + sub * 2;
				int dat = newIdx;
				if (newIdx < 0) {
					dat = 4095;
				}
				String newData = FlgFnc.EditFlagData.substring(0, chr);
				if (dat < 64) {
					newData += Msc.FixEncr(0);
				}
				// Slot 3 is the last field of the string, so nothing is appended after it.
				if (sub == 3) {
					newData += Msc.FixEncr(dat);
				} else {
					newData += Msc.FixEncr(dat) + FlgFnc.EditFlagData.substring(chr + 2);
				}
				FlgFnc.EditFlagData = newData;
				FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
				Flg.FlagEditPopTimer = Flg.FlagEditDelay;
				Flg.FlagEditSave = true;
			}
		}
	}
	
	private static void BC_stats() {
		// Sub-screens 6 and 7 edit stats 0 and 1, stored in characters 4 and 5.
		int sub = Flg.SubScreen - 6;
		if (vrs.MouseOver >= 20 && vrs.MouseOver <= 21) {
			int crrIdx = Flg.SelStats[sub];
			int newIdx = -1;
			// Values wrap around the index range of FlgFnc.AttDefs: back from 0 gives the last
			// index, and forward from the last gives 0.
			if (vrs.MouseOver == 20) {
				if (crrIdx == 0) {
					newIdx = FlgFnc.AttDefs.length - 1;
				} else {
					newIdx = crrIdx - 1;
				}
			} else {
				if (crrIdx == FlgFnc.AttDefs.length - 1) {
					newIdx = 0;
				} else {
					newIdx = crrIdx + 1;
				}
			}
			Flg.SelStats[sub] = newIdx;
			int chr = 5 + sub;
			// chr - 1 is the stat's character, so stat 0 replaces character 4.
			String newData = FlgFnc.EditFlagData.substring(0, chr - 1) + Msc.FixEncr(newIdx) + FlgFnc.EditFlagData.substring(chr);
			FlgFnc.EditFlagData = newData;
			FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
			Flg.FlagEditPopTimer = Flg.FlagEditDelay;
			Flg.FlagEditSave = true;
		}
	}
	
	private static void BC_presets() {
		if (vrs.MouseOver >= 20 && vrs.MouseOver <= 35) {
			// Ids 20 to 35 form a pair for each preset 0 to 7: odd ids load the preset and even
			// ids save into it, so 27 loads preset 3 and 26 saves to it.
			int pr = (int) Math.floor((vrs.MouseOver - 20) * 0.5);
			if (vrs.MouseOver % 2 != 0) {
				FlgFnc.EditFlagData = Plr.FlagPresetData(pr);
				int crdID = Msc.FixDecr(FlgFnc.EditFlagData.substring(0, 2));
				FlgFnc.GenData(crdID);
				// Race is the card id divided by 400, following the 400 * race + 1 + index
				// numbering.
				Flg.SelRace = (int) Math.floor(crdID / 400.0);
				Flg.SelCrdID = crdID;
				Flg.SelBstTrg = Msc.FixDecr(FlgFnc.EditFlagData.substring(2, 3));
				Flg.SelBstEff = Msc.FixDecr(FlgFnc.EditFlagData.substring(3, 4));
				for (int i = 0; i < 4; i++) {
					int num = Msc.FixDecr(FlgFnc.EditFlagData.substring(6 + i * 2, 8 + i * 2));
					if (num == 4095) {
						Flg.SelAbils[i] = -1;
					} else {
						Flg.SelAbils[i] = num;
					}
				}
				for (int i = 0; i < 2; i++) {
					Flg.SelStats[i] = Msc.FixDecr(FlgFnc.EditFlagData.substring(4 + i, 5 + i));
				}
				// Loading returns the editor to the ship sub-screen.
				Flg.SubScreen = 0;
				Flg.SubScreenRnd();
				Flg.SubScreenData();
				FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
				Flg.FlagEditPopTimer = 1;
				Flg.FlagEditSave = true;
			} else {
				// A slot named "- empty -" is written at once; an occupied slot needs
				// confirmation, which BC_dialogs completes using FlagActivePreset.
				if (Flg.PreNames[pr].equals("- empty -")) {
					Plr.AddFlagPreset(pr, FlgFnc.EditFlagData);
					FlgFnc.PresetShipNames();
					Flg.SubScreenRnd();
					Flg.SubScreenData();
				} else {
					Dia.PreRndDia(Dia.FlagPresConfirmSave);
					FlagActivePreset = pr;
				}
			}
		}
	}
	
	public static void Key_up(int key) {
		if (key == 0)	{
			// Key 0 closes whichever dialog is open without running its confirm action.
			vrs.DialogBox = 0;
		}
	}
	
	public static void Bclick() {
		if (vrs.DialogBox > 0)	{
			BC_dialogs();
			return;
		}
		// Button ids 1 to 11 are below the 20-and-up ids that the sub-screen handlers test, so a
		// sub-screen switched here does not also act on this click.
		if (vrs.MouseOver >= 1 && vrs.MouseOver <= 11) {
			BC_uiBtns();
		}
		if (Flg.SubScreen == 0) {
			BC_ship();
		}
		if (Flg.SubScreen == 1) {
			BC_boost();
		}
		if (Flg.SubScreen >= 2 && Flg.SubScreen <= 5) {
			BC_abils();
		}
		if (Flg.SubScreen >= 6 && Flg.SubScreen <= 7) {
			BC_stats();
		}
		if (Flg.SubScreen == 8) {
			BC_presets();
		}
	}
	
}
