/*
 * Holds one sortable entry for a card: its ID, type, grouped subtype, name, total cost and stack
 * count, plus position fields. EnterCardData fills it from the shared vrs.CardData table, and
 * CopyFromTemp copies only the card fields from the same slot of vrs.TmpSrt, leaving the position
 * fields unchanged.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

	public class SortObj
	{
		public boolean Active;
		public int CardID;
		public int CrdType;
		public int SubType;
		public String Name;
		public int TotCost;
		public int Stack;
		public int MoX;
		public int MoY;
		public boolean Visible;
		public int RX;
		public int RY;
		public int PreX;
		public int PreY;
		public int Row;
		public int Col;
		
		public SortObj()
		{
			Active = false;
		}
		
		public void EnterCardData(int ID, int stk)
		{		
			Active = true;
			CardID = ID;
			CrdType = vrs.CardData[ID].CrdType;
			// The subtype is rounded down to a multiple of ten, e.g. 37 becomes 30, so subtypes in
			// the same decade sort together.
			SubType = (int)Math.floor(vrs.CardData[ID].SubType *0.1) * 10;
			Name = vrs.CardData[ID].Name;
			// Adds the two energy costs after passing each one through Msc.RndDecr.
			TotCost = Msc.RndDecr(vrs.CardData[ID].Eng1Cost) + Msc.RndDecr(vrs.CardData[ID].Eng2Cost);
			Stack = stk;
		}
		
		public void CopyFromTemp(int ID)   //copies relevant variables
		{
			Active = vrs.TmpSrt[ID].Active;
			CardID = vrs.TmpSrt[ID].CardID;
			CrdType = vrs.TmpSrt[ID].CrdType;
			SubType = vrs.TmpSrt[ID].SubType;
			Name = vrs.TmpSrt[ID].Name;
			TotCost = vrs.TmpSrt[ID].TotCost;
			Stack = vrs.TmpSrt[ID].Stack;
		}
	}
