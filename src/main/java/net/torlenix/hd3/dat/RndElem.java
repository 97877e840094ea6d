package net.torlenix.hd3.dat;

public class RndElem {

    public boolean Active;
	public boolean Render;
    
    public int Rx;
    public int Ry;
    public int Rw;
    public int Rh;
    public boolean FlipH;
    public boolean FlipV;
    public float Opac;
    public int Layer;
    
    public int Src;
    public int Sx;
    public int Sy;
    public int Sw;
    public int Sh;
    
    public RndElem(){
    	//create a blank rect and clear it (reset just clears rendering flag)
    	ResetElem();
    }
    
    /**
     * Geometry and source data are kept, so a later render reuses them unless SimpleAdd overwrites
     * them.
     */
    public void ResetElem(){
    	//reset this box, but don't clear the data - just flip off active flags
    	Active = false;
    	Render = false;
    }
    
    /**
     * Flip flags are always cleared; SS with sxx..shh picks the source image rect.
     */
    public void SimpleAdd(int xx, int yy, int ww, int hh, float OP, int lay, int SS, int sxx, int syy, int sww, int shh){
    	//simple (no rotation) add funct
    	Active = true;
    	Render = true;
    	Rx = xx;
    	Ry = yy;
    	Rw = ww;
    	Rh = hh;
    	FlipH = false;
    	FlipV = false;  
    	Opac = OP;
    	Layer = lay;
    	Src = SS;
    	Sx = sxx;
    	Sy = syy;
    	Sw = sww;
    	Sh = shh;
    }
}
