package info.myapp.allemailaccess.templates.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import info.myapp.allemailaccess.model.BaseModel

import java.io.Serializable

/**
 * The id of 0 lets Room assign a new row id on insert. Serializable lets a Template travel as an
 * intent extra.
 */
@Entity(tableName = "template")
data class Template(
    @PrimaryKey(autoGenerate = true) override val id: Int = 0,
    @ColumnInfo("title") val title: String,
    @ColumnInfo("content") val content: String,
    @ColumnInfo("icon") val icon: TemplateIcon = TemplateIcon.DEFAULT,
) : BaseModel(), Serializable
