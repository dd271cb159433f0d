/*
 * Loop modes stored by int value 0, 1 or 2. fromValue maps a saved int back to a mode and treats
 * any other value as loop disabled.
 */
package unnamed;

public enum PaadalLoopState
{
    PAADAL_LOOP_DISABLED(0), 
    PAADAL_LOOP_PLAYLIST(1), 
    PAADAL_LOOP_SINGLE(2);
    
    /**
     * This is the number PaadalCommons.savePlayerState writes to preferences.
     */
    final int value;
    
    private PaadalLoopState(final int value) {
        this.value = value;
    }
    
    public static PaadalLoopState fromValue( final int val )
    {
        final PaadalLoopState ret;
        switch ( val )
        {
            case 0: ret = PAADAL_LOOP_DISABLED;
                    break;
                    
            case 1: ret = PAADAL_LOOP_PLAYLIST;
                    break;
                    
            case 2: ret = PAADAL_LOOP_SINGLE;
                    break;
                    
            default: ret = PAADAL_LOOP_DISABLED;
                     break;
        }
        return ret;
    }
}
