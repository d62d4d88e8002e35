/*
 * Defines Room schema steps for the database holding Downloads and LessonDetail, one version step
 * per instance. The constructor turns migrationId into a start and end version. migrate runs that
 * id's SQL, which is a CREATE TABLE for id 0 and ALTER TABLE ADD COLUMN on Downloads for the rest.
 */
package app.lesson.dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Schema migrations; the id selects the version step and the SQL it runs. */
public final class DownloadsMigration extends Migration {
    public final int migrationId;

    public DownloadsMigration(int migrationId) {
        // The mapping runs 1 to 12→13, 2 to 4→5, 3 to 5→6, 4 to 6→7, 5 to 7→8 and 6 to 9→10. Any
        // other id, 0 included, maps to 11→12. So id 0, which creates LessonDetail, is the 11 to
        // 12 step.
        super(migrationId == 1 ? 12 : migrationId == 2 ? 4 : migrationId == 3 ? 5 : migrationId == 4 ? 6 : migrationId == 5 ? 7 : migrationId == 6 ? 9 : 11, migrationId == 1 ? 13 : migrationId == 2 ? 5 : migrationId == 3 ? 6 : migrationId == 4 ? 7 : migrationId == 5 ? 8 : migrationId == 6 ? 10 : 12);
        this.migrationId = migrationId;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (this.migrationId) {
            case 0:
                database.execSQL("CREATE TABLE LessonDetail (id INTEGER, description TEXT, PRIMARY KEY(id))");
                break;
            case 1:
                database.execSQL("ALTER TABLE Downloads ADD COLUMN lesson_chromecast_enabled INTEGER DEFAULT 0");
                break;
            case 2:
                database.execSQL("ALTER TABLE Downloads ADD COLUMN lesson_next_lesson_id INT");
                break;
            case 3:
                database.execSQL("ALTER TABLE Downloads ADD COLUMN lesson_watermark INTEGER DEFAULT 0");
                break;
            case 4:
                database.execSQL("ALTER TABLE Downloads ADD COLUMN lesson_percent_seen INTEGER DEFAULT 0");
                database.execSQL("ALTER TABLE Downloads ADD COLUMN lesson_max_time_seconds INTEGER DEFAULT 0");
                database.execSQL("ALTER TABLE Downloads ADD COLUMN lesson_last_time_seconds INTEGER DEFAULT 0");
                break;
            case 5:
                database.execSQL("ALTER TABLE Downloads ADD COLUMN lesson_favorite INTEGER DEFAULT 0");
                break;
            // This branch serves id 6 (9 to 10) and any id without its own case.
            default:
                database.execSQL("ALTER TABLE Downloads ADD COLUMN panda_key VARCHAR");
                break;
        }
    }
}
