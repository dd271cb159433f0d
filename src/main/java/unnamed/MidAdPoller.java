package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class MidAdPoller implements Runnable
{
	final PaadalRemoteDownloadingFragment fragment;
	
	MidAdPoller(final PaadalRemoteDownloadingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		// The shared counter makes the mid ad show on every interval-th poll across all downloads,
		// e.g. interval 3 shows it on polls 3, 6, 9.
		PaadalRemoteDownloadingFragment.pollCount++;
		// getMidAdInterval never returns 0 or less; with mid ads off it returns Integer.MAX_VALUE.
		int adInterval = PaadalActivity.getMidAdInterval(fragment.activity);
		// An interval of 0 would throw ArithmeticException.
		if ((PaadalRemoteDownloadingFragment.pollCount % adInterval) == 0)
			PaadalActivity.showMidAd(fragment.activity);
	}
}
