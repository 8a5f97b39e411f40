/*
 * Checks whether a point falls strictly inside a rectangle given by corner and size.
 */
package com.DalleVik;

public class Rect {
	public static boolean isPointInRect (float pointX , float pointY , int rectX,int rectY , int rectW , int rectH)
    {
        // Edges are excluded: rect 0,0,10,10 rejects point 10,5.
        if( pointX>rectX && pointX<rectX+rectW && pointY>rectY && pointY<rectY+rectH )
            return true;

        return false;
    }
}
