package com.brirelor.applocker.applock.fingerprint.ui.forgot_password.model;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail over SMTP with STARTTLS, logged in as the given account. The host and
 * port come from the system properties applock.smtp.host and applock.smtp.port.
 */
public class EMailSender {
    private final String mUser;
    private final String mPassword;

    public EMailSender(String user, String password) {
        this.mUser = user;
        this.mPassword = password;
    }

    /**
     * Blocks until the server accepts the mail, so call it off the UI thread. Recipients are
     * comma separated. Any failure is thrown, never returned.
     */
    public String sendMail(String subject, String body, String sender, String recipients) throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("applock.smtp.host", "smtp.mail.example"));
        props.put("mail.smtp.port", System.getProperty("applock.smtp.port", "587"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(mUser, mPassword);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject);
        message.setText(body);
        Transport.send(message);
        return "SEND_MAIL_SUCCESS";
    }
}
