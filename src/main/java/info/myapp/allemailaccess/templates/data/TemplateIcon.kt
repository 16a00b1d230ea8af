/*
 * Template icons, each tied to a drawable resource.
 */
package info.myapp.allemailaccess.templates.data

import info.myapp.allemailaccess.R

enum class TemplateIcon(val iconResource: Int) {
    SICK_NOTICE(R.drawable.ic_sick_notice),
    OUT_OFF_OFFICE(R.drawable.ic_out_of_office),
    DEFAULT(R.drawable.ic_default_template),
    ;

    companion object {
        /**
         * Only 0 and 1 map to their constants; any other value, negatives included, gives DEFAULT.
         */
        fun fromOrdinal(ordinal: Int) = when (ordinal) {
            0 -> SICK_NOTICE
            1 -> OUT_OFF_OFFICE
            else -> DEFAULT
        }
    }
}
