package info.myapp.allemailaccess.helper

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface IThirdParties {

}
