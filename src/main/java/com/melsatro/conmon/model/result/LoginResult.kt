/*
 * A login answer: the session token and the user it belongs to.
 */
package com.melsatro.conmon.model.result

class LoginResult(val token: String?, val userInfo: UserInfo?)
