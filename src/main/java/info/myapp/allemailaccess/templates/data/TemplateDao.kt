package info.myapp.allemailaccess.templates.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

/**
 * Calls other than getTemplates block, so callers run them off the main thread.
 */
@Dao
interface TemplateDao {
    @Query("SELECT * FROM template ORDER BY id ASC")
    fun getTemplates(): Flow<List<Template>>

    @Insert
    fun insert(template: Template): Long

    @Update
    fun update(template: Template)

    @Query("DELETE FROM template WHERE id = :id")
    fun deleteById(id: Int)
}
