/*
 * Maps an integer value to colours: colorForValue picks one of four colours by threshold, and
 * updateBar fills the six-entry barColors array with a sliding window over levelColors. As the
 * value grows from 51 to 499, the bar shifts from the first colour band to the last.
 */
package com.ralbero.app.net;

final public class ColorTable {
    
    int[] barColors;
    /**
     * Four bands of six equal entries, at indices 0-5, 6-11, 12-17 and 18-23, shared by every
     * instance.
     */
    private static int[] levelColors;
    static{
    	levelColors = new int[] {
                       0x00ff00,0x00ff00,0x00ff00,
                       0x00ff00,0x00ff00,0x00ff00,

                       0xffff00,0xffff00,0xffff00,
                       0xffff00,0xffff00,0xffff00,

                       0xff3600,0xff3600,0xff3600,
                       0xff3600,0xff3600,0xff3600,

                       0xff0000,0xff0000,0xff0000,
                       0xff0000,0xff0000,0xff0000
                     };
    }
    
    public ColorTable(){
        barColors = new int[] {
                0x00ff00,0x00ff00,0x00ff00,
                0x00ff00,0x00ff00,0x00ff00
              };
    }
    
    /**
     * Its thresholds differ from updateBar's ranges: 100 gives 0x00ff00, 101 gives 0xffff00, 4999
     * gives 0xff3600, and 5000 or more gives 0xff0000.
     */
    public static int colorForValue(int value){
    	return (value <= 100 ? 0x00ff00 :
    		(value <  1000 ? 0xffff00 :
    		(value <  5000 ? 0xff3600 : 
    		 0xff0000)));    	
    }
    
    /**
     * Negative values fall in range 0, so updateBar fills them with the first band.
     */
    private static byte rangeIndex(int value){
    	return(value <= 50 ? (byte) 0 :
    	       (value < 100 ? (byte) 1 :
    	       (value < 300 ? (byte) 2 :
        	   (value < 500 ? (byte) 3 : (byte) 4))));
    }
    
    public final void updateBar(int value){
        int index;
        
        //find the corresponding part of the level color table for
        //the range the value is in: 0: up to 50, 1: 51-99, 2:
        //100-299, 3: 300-499, 4: 500 and above
        
        if (rangeIndex(value) == 0){
            barColors[0] = 0x00ff00;
            barColors[1] = 0x00ff00;
            barColors[2] = 0x00ff00;
            barColors[3] = 0x00ff00;
            barColors[4] = 0x00ff00;
            barColors[5] = 0x00ff00;
        }else if (rangeIndex(value) ==  1){
            //the bar shows the six level colors ending at index
            index = (((value - 50) *6) / 50) + 6;
            // Value 51 gives index 6, so the window is entries 1-5 of the first band plus entry 6
            // of the second; value 99 gives (49*6)/50+6 = 11, the whole second band. The index
            // stays between 6 and 11, so index-5 never goes below 1.
            barColors[0] = levelColors[index-5];
            barColors[1] = levelColors[index-4];
            barColors[2] = levelColors[index-3];
            barColors[3] = levelColors[index-2];
            barColors[4] = levelColors[index-1];
            barColors[5] = levelColors[index];
        }else if (rangeIndex(value) == 2){
           // Value 100 gives 12, five 0xffff00 entries then one 0xff3600; value 299 gives
           // 1194/200+12 = 17, all 0xff3600.
           index = (((value - 100) * 6) / 200) + 12;
           barColors[0] = levelColors[index-5];
           barColors[1] = levelColors[index-4];
           barColors[2] = levelColors[index-3];
           barColors[3] = levelColors[index-2];
           barColors[4] = levelColors[index-1];
           barColors[5] = levelColors[index];
        }else if (rangeIndex(value) == 3){
           // Value 300 gives 18 and 499 gives 23, the last array index, so the window never runs
           // past levelColors.
           index = (((value - 300) * 6) / 200) + 18;
           barColors[0] = levelColors[index-5];
           barColors[1] = levelColors[index-4];
           barColors[2] = levelColors[index-3];
           barColors[3] = levelColors[index-2];
           barColors[4] = levelColors[index-1];
           barColors[5] = levelColors[index];
           
        }else{
           //500 and above, all tiles are red.
           barColors[0] = 0xff0000;
           barColors[1] = 0xff0000;
           barColors[2] = 0xff0000;
           barColors[3] = 0xff0000;
           barColors[4] = 0xff0000;
           barColors[5] = 0xff0000;
        }
     
    }

}
