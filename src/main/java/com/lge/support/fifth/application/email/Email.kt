/*
 * Mutable mail contents read by EmailManagerImpl; defaults fill the recipients and sender, and an
 * empty filePath means no attachment.
 */
package com.lge.support.fifth.application.email

data class Email(var toList: List<String> = listOf("robot3@mail.example", "robot2@mail.example", "robot1@mail.example"),
                 var from: String = "robot3@mail.example",
                 var subject: String = "",
                 var body: String = "",
                 var filePath: String = "")
