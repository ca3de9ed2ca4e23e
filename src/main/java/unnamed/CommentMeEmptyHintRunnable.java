package unnamed;

/**
 * Sets the footer text shown when no more comments remain.
 */
final class CommentMeEmptyHintRunnable implements Runnable {
	CommentMeEmptyHintRunnable (CommentMeLoadCallback commentMeLoadCallback){
		this.owner = commentMeLoadCallback ;
	}
	
	@Override
	public final void run() {
		owner.activity.moreView.setText(owner.activity.getText(2131099730));
	}
	
	private final CommentMeLoadCallback owner ;

}
