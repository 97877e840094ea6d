/*
 * Holds one deck slot: a name, an active flag, counters, two saved strings and 60 card values.
 * CalcCards rebuilds the counters from the card values, so it must run after Cards changes.
 * SwitchWith exchanges every field with another deck in Plr.Decks.
 */
package net.torlenix.hd3.dat;

public class Deck {
	
	public boolean Active = false;
	public String Name = "";
	
	public int BaseEng = -1;
	public int ShipCtr = 0;
	public int StructCtr = 0;
	public int ActCtr = 0;
	public int CardCtr = 0;
	
	public String DeckStr = ""; //full saved string
	public String DataStr = "";
	
	public int[] Cards;
	
	//transient stuff for UI
	public boolean Visible = false;
	
	public Deck(){
		// Each deck has 60 slots, and CalcCards skips any value of zero or below.
		Cards = new int[60];
		for(int i=0;i<60;i++){
			Cards[i] = 0;
		}		
	}
	
	public void CalcCards(){
		int val = 0;
		ShipCtr = 0;
		StructCtr = 0;
		ActCtr = 0;
		for(int i=0;i<60;i++){
			if(Cards[i] > 0){
				// The bucket comes from the remainder mod 400. For example, 650 gives 250 and is
				// counted in StructCtr, while 400 gives 0 and is counted nowhere.
				val = Cards[i] % 400;
				if(val >= 1 && val <= 199){ ShipCtr++; }
				if(val >= 200 && val <= 299){ StructCtr++; }
				if(val >= 300 && val <= 399){ ActCtr++; }
			}
		}
		CardCtr = ShipCtr + StructCtr + ActCtr;
	}
	
	public void SwitchWith(int ID){
		//switch this deck with target deck
		int tmpint = 0;
		boolean tmpbool = false;
		String tmpstr = "";
		// Fields and card entries are swapped by value rather than by array reference, so each
		// Deck keeps its own Cards array.
		tmpbool = Plr.Decks[ID].Active;
		Plr.Decks[ID].Active = this.Active;
		this.Active = tmpbool;
		
		tmpstr = Plr.Decks[ID].Name;
		Plr.Decks[ID].Name = this.Name;
		this.Name = tmpstr;
		
		tmpint = Plr.Decks[ID].BaseEng;
		Plr.Decks[ID].BaseEng = this.BaseEng;
		this.BaseEng = tmpint;
		tmpint = Plr.Decks[ID].ShipCtr;
		Plr.Decks[ID].ShipCtr = this.ShipCtr;
		this.ShipCtr = tmpint;
		tmpint = Plr.Decks[ID].StructCtr;
		Plr.Decks[ID].StructCtr = this.StructCtr;
		this.StructCtr = tmpint;
		tmpint = Plr.Decks[ID].ActCtr;
		Plr.Decks[ID].ActCtr = this.ActCtr;
		this.ActCtr = tmpint;
		tmpint = Plr.Decks[ID].CardCtr;
		Plr.Decks[ID].CardCtr = this.CardCtr;
		this.CardCtr = tmpint;
		
		tmpstr = Plr.Decks[ID].DeckStr;
		Plr.Decks[ID].DeckStr = this.DeckStr;
		this.DeckStr = tmpstr;		
		tmpstr = Plr.Decks[ID].DataStr;
		Plr.Decks[ID].DataStr = this.DataStr;
		this.DataStr = tmpstr;
		for(int i=0;i<60;i++){
			tmpint = Plr.Decks[ID].Cards[i];
			Plr.Decks[ID].Cards[i] = this.Cards[i];
			this.Cards[i] = tmpint;
		}
	}
}
