/*
 * Shuffle off or on, stored as int 0 or 1. fromValue turns a saved int back into a state, and any
 * unknown value falls back to disabled. PaadalPlaylist.advance picks a random next song only when
 * shuffle is enabled and the playlist has more than two songs.
 */
package unnamed;

public enum PaadalShuffleState
{
    PAADAL_SHUFFLE_DISABLED(0), 
    PAADAL_SHUFFLE_ENABLED(1);
    
    final int value;
    
    private PaadalShuffleState(final int value) {
        this.value = value;
    }
    
    public static PaadalShuffleState fromValue( final int val )
    {
        final PaadalShuffleState ret;
        switch ( val )
        {
            case 0: ret = PAADAL_SHUFFLE_DISABLED;
                    break;
                    
            case 1: ret = PAADAL_SHUFFLE_ENABLED;
                    break;
                    
            default: ret = PAADAL_SHUFFLE_DISABLED;
                     break;
        }
        return ret;
    }
}
