package info.myapp.allemailaccess

/**
 * Provider names left out of every provider list. No provider is left out at present: the one
 * entry is the empty name, which no provider has. The loops that read this array add a provider
 * on their last pass, so it must never be empty.
 */
object EmailsToSkip {
    @JvmField
    val emailsToSkip: Array<String> = arrayOf("")
}
