package net.torlenix.hd3.dat;

import net.torlenix.hd3.rdr.UI;

/**
 * Clickable area with an optional glow rect taken from UI.RElem.
 */
public class InpElem {

    public boolean Active;
   
    public boolean HasMO;
    public int Mx;
    public int My;
    public int Mw;
    public int Mh;
    public int MOid;
    
    public boolean HasGlow;
    public int GWid;
    
    public InpElem(){
    	//create a blank input element and clear it
    	ResetElem();
    }
    
    /**
     * HasGlow, GWid and the area coordinates are left as they were.
     */
    public void ResetElem(){
    	//reset this element's flags, but don't clear the data
    	Active = false;
    	
    	HasMO = false;
    }
    
    /**
     * Right and bottom edges are exclusive: Mx=10, Mw=5 accepts x from 10 to 14.
     */
    public boolean InMoArea(int x, int y){
    	//quick function for determining if the input coords are within the [invisible] click object area of this element
    	if(x >= Mx && x < Mx + Mw && y >= My && y < My + Mh){ return true; }    	
    	return false;
    }
    
    /**
     * The graphic arguments are ignored when Gid is negative.
     */
    public void SimpleAdd(int mxx, int myy, int mww, int mhh, int moid, int Gid, int rxx, int ryy, int rww, int rhh, float OP, int lay, int SS, int sxx, int syy, int sww, int shh){
    	//set the input area; if glow id is negative then ignore the graphic
    	Active = true;
    	HasMO = true;
    	
    	Mx = mxx;
    	My = myy;
    	Mw = mww;
    	Mh = mhh;
    	MOid = moid;
    	
    	GWid = Gid;    	
    	//if there is a valid (>=0) glow id, add the graphic too; otherwise just use the rect
    	if(Gid >= 0){
    		UI.RElem[Gid].SimpleAdd(rxx, ryy, rww, rhh, OP, lay, SS, sxx, syy, sww, shh);
    		HasGlow = true;
    	}else{
    		HasGlow = false;
    	}
    	
    }
    
}
