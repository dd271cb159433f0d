package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class ProgressPoller implements Runnable
{
	final PaadalRemoteDownloadingFragment fragment;
	
	ProgressPoller(final PaadalRemoteDownloadingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		// The shared counter makes the report fire on every interval-th poll across all downloads,
		// e.g. interval 3 reports on polls 3, 6, 9.
		PaadalRemoteDownloadingFragment.pollCount++;
		int reportIntrvl = PaadalActivity.getProgressReportInterval(fragment.activity);
		// An interval of 0 would throw ArithmeticException.
		if ((PaadalRemoteDownloadingFragment.pollCount % reportIntrvl) == 0)
			PaadalActivity.reportDownloadProgress(fragment.activity);
	}
}
