package info.myapp.allemailaccess.templates.data

import androidx.room.TypeConverter

/**
 * Stores a TemplateIcon as its ordinal; TemplateIcon.fromOrdinal reads it back.
 */
class TemplateIconConverter {
    @TypeConverter
    fun fromTemplateIcon(icon: TemplateIcon): Int = icon.ordinal

    @TypeConverter
    fun toTemplateIcon(ordinal: Int): TemplateIcon = TemplateIcon.fromOrdinal(ordinal)
}
