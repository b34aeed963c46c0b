package zalvotro;

/**
 * Says which score changes the score labels offer. Deleting or editing a score and deleting a
 * lesson's scores write through the school data server, so they are offered only when the
 * program runs against one.
 */
public final class LessonManager {

	public boolean canDeleteScore() {
		return AppState.hideOnClose;
	}

	public boolean canEditScore() {
		return AppState.hideOnClose;
	}

	public boolean canDeleteLesson() {
		return AppState.hideOnClose;
	}
}
