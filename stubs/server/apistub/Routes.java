// Stand-in for the telehealth service's API server: the route table (verb + path → handler).
// Paths and verbs are those of the app's Retrofit interface ApiService and of the raw OkHttp
// requests and downloads built in ApiController / ConsultationDetailActivity.
package apistub;

final class Routes {

    private Routes() {
    }

    static void register(ApiStubServer s) {
        // raw OkHttp requests (multipart) and downloads
        s.on("POST", "/ws/usr/register-user", AccountRoutes::registerUser);
        s.on("POST", "/ws/pte/personas-asociadas/agregar", AccountRoutes::addPerson);
        s.on("POST", "/ws/pte/update-persona/{id_persona}", AccountRoutes::updatePerson);
        s.on("POST", "/ws/pte/update-perfil-paciente", AccountRoutes::updateProfile);
        s.on("POST", "/ws/pte/adjuntar-contenido", CareRoutes::attachVideoCallContent);
        s.on("POST", "/ws/cht/adjuntar-contenido-chat-paciente", CareRoutes::attachChatContent);
        s.on("POST", "/ws/pte/insertar-phr-upload-laboratorio", r -> HealthRoutes.insertStudy(r, 4));
        s.on("POST", "/ws/pte/insertar-phr-upload-imagenes", r -> HealthRoutes.insertStudy(r, 5));
        s.on("POST", "/ws/pte/insertar-phr-upload-otros", r -> HealthRoutes.insertStudy(r, 6));
        s.on("GET", "/ws/pte/get-pdf-vc/{id_atencion}", r -> HealthRoutes.pdf(r, "vc"));
        s.on("GET", "/ws/pte/get-pdf-laboratorios/{id_atencion}", r -> HealthRoutes.pdf(r, "laboratorios"));
        s.on("GET", "/ws/pte/get-pdf-medicamentos/{id_atencion}", r -> HealthRoutes.pdf(r, "medicamentos"));
        s.on("GET", "/ws/pte/get-pdf-medicamentos-byid/{id_atencion}/{idx}", r -> HealthRoutes.pdf(r, "medicamento"));
        s.on("GET", "/ws/pte/get-pdf-imagenes/{id_atencion}", r -> HealthRoutes.pdf(r, "imagenes"));
        s.on("GET", "/ws/pte/get-pdf-otras/{id_atencion}", r -> HealthRoutes.pdf(r, "otras"));
        // files the server hands out as URLs (uploads, studies), the web checkout of PaymentWebView
        s.on("GET", "/files/{id}/{name}", HealthRoutes::file);
        s.on("GET", "/checkout/{ref}", CareRoutes::checkoutPage);
        s.on("GET", "/checkout/{ref}/paciente/{result}", CareRoutes::checkoutResult);
        s.on("GET", "/medicion/{id}", HealthRoutes::measurementPage);

        // ApiService (Retrofit)
        retrofit(s);
    }

    private static void retrofit(ApiStubServer s) {
        // account and session
        s.on("POST", "/ws/usr/login", AccountRoutes::login);
        s.on("POST", "/ws/usr/logout", AccountRoutes::logout);
        s.on("GET", "/ws/usr/get-user-membership", AccountRoutes::getUserMembership);
        s.on("POST", "/ws/usr/send-confirmation-code", AccountRoutes::sendConfirmationCode);
        s.on("POST", "/ws/usr/confirm-sms-activation-code", AccountRoutes::confirmSmsActivationCode);
        s.on("POST", "/ws/usr/resend-activation-link", AccountRoutes::resendActivationLink);
        s.on("POST", "/ws/usr/recover", AccountRoutes::recover);
        s.on("POST", "/ws/usr/recover-request", AccountRoutes::recover);
        s.on("POST", "/ws/usr/check-password-strength", AccountRoutes::checkPasswordStrength);
        s.on("POST", "/ws/usr/check-password-strength-update", AccountRoutes::checkPasswordStrengthUpdate);
        s.on("POST", "/ws/usr/update-credentials", AccountRoutes::updateCredentials);
        s.on("POST", "/ws/usr/update-email", AccountRoutes::updateEmail);
        s.on("POST", "/ws/usr/remove-user", AccountRoutes::removeUser);
        s.on("POST", "/ws/usr/update-push-data", AccountRoutes::updatePushData);
        s.on("POST", "/ws/usr/update-contact-info", AccountRoutes::updateContactInfo);
        s.on("GET", "/ws/usr/access-token", CareRoutes::accessToken);
        // people and emergency contacts
        s.on("GET", "/ws/pte/associated", AccountRoutes::associated);
        s.on("GET", "/ws/pte/get-person-by-id", AccountRoutes::getPersonById);
        s.on("POST", "/ws/pte/remove-pacient", AccountRoutes::removePacient);
        s.on("GET", "/ws/pte/get-contact-alerts", AccountRoutes::getContactAlerts);
        s.on("POST", "/ws/pte/add-user-contact", AccountRoutes::addUserContact);
        s.on("POST", "/ws/pte/delete-user-contact", AccountRoutes::deleteUserContact);
        // reference data
        s.on("GET", "/ws/pte/news", CatalogRoutes::news);
        s.on("GET", "/ws/pte/faq", CatalogRoutes::faq);
        s.on("GET", "/ws/pte/disclaimer", CatalogRoutes::disclaimer);
        s.on("GET", "/ws/pte/countries", CatalogRoutes::countries);
        s.on("GET", "/ws/pte/languages", CatalogRoutes::languages);
        s.on("GET", "/ws/pte/identification-types", CatalogRoutes::identificationTypes);
        s.on("GET", "/ws/pte/identification-types-all", CatalogRoutes::identificationTypes);
        s.on("GET", "/ws/pte/get-country-codes", CatalogRoutes::countryCodes);
        s.on("GET", "/ws/pte/get-user-notifications", CatalogRoutes::userNotifications);
        s.on("GET", "/ws/pte/specialties", CatalogRoutes::specialties);
        s.on("GET", "/ws/pte/spontaneous-specialties", CatalogRoutes::spontaneousSpecialties);
        s.on("GET", "/ws/pte/causes", CatalogRoutes::causes);
        s.on("GET", "/ws/pte/cause-questions", CatalogRoutes::causeQuestions);
        s.on("GET", "/ws/pte/get-insurances", CatalogRoutes::getInsurances);
        s.on("GET", "/ws/pte/search-insurance-autocomplete", CatalogRoutes::searchInsuranceAutocomplete);
        s.on("GET", "/ws/pte/get-studies-types", CatalogRoutes::studiesTypes);
        s.on("GET", "/ws/pte/get-event-types", CatalogRoutes::eventTypes);
        s.on("GET", "/ws/pte/get-info-cancel-consultation", CatalogRoutes::infoCancelConsultation);
        s.on("GET", "/ws/pte/search-docs", CatalogRoutes::searchDocs);
        s.on("GET", "/ws/pte/search-doctor-autocomplete", CatalogRoutes::searchDoctorAutocomplete);
        s.on("GET", "/ws/pte/get-doctor-by-id", CatalogRoutes::getDoctorById);
        s.on("GET", "/ws/pte/check-doc24-code", CatalogRoutes::checkDoc24Code);
        // coverage, vouchers, costs, payments
        s.on("GET", "/ws/pte/authorize-practice", CareRoutes::authorizePractice);
        s.on("GET", "/ws/pte/get-options-select-specialty", CareRoutes::getOptionsSelectSpecialty);
        s.on("GET", "/ws/pte/check-voucher", CareRoutes::checkVoucher);
        s.on("GET", "/ws/pte/insurances", CareRoutes::insurances);
        s.on("POST", "/ws/pte/add-health-insurance-minimal", CareRoutes::addHealthInsuranceMinimal);
        s.on("GET", "/ws/pte/check-free-consultation", CareRoutes::checkFreeConsultation);
        s.on("POST", "/ws/pte/use-free-consultation", CareRoutes::useFreeConsultation);
        s.on("GET", "/ws/pte/check-coverage", CareRoutes::checkCoverage);
        s.on("GET", "/ws/pte/consultation-cost", CareRoutes::consultationCost);
        s.on("GET", "/ws/pte/check-payment", CareRoutes::checkPayment);
        s.on("GET", "/ws/pte/check-chat-payment", CareRoutes::checkChatPayment);
        s.on("GET", "/ws/pte/offline-consultation-cost", CareRoutes::offlineConsultationCost);
        s.on("GET", "/ws/pte/check-offline-payment", CareRoutes::checkOfflinePayment);
        s.on("POST", "/ws/pte/add-instant-monitoring", CareRoutes::addInstantMonitoring);
        // on-demand video consultations
        s.on("POST", "/ws/pte/add-consultation", CareRoutes::addConsultation);
        s.on("POST", "/ws/pte/add-voucher-consultation", CareRoutes::addVoucherConsultation);
        s.on("GET", "/ws/pte/shared-vc-info", CareRoutes::sharedVcInfo);
        s.on("GET", "/ws/pte/shared-vc-info-channel", CareRoutes::sharedVcInfoChannel);
        s.on("POST", "/ws/pte/add-shared-consultation", CareRoutes::addSharedConsultation);
        s.on("GET", "/ws/pte/active-consultations", CareRoutes::activeConsultations);
        s.on("GET", "/ws/pte/get-consultation-access", CareRoutes::getConsultationAccess);
        s.on("POST", "/ws/pte/mock-consultation-access", CareRoutes::mockConsultationAccess);
        s.on("GET", "/ws/pte/get-consultation-state", CareRoutes::getConsultationState);
        s.on("POST", "/ws/pte/enter-consultation", CareRoutes::enterConsultation);
        s.on("POST", "/ws/pte/end-consultation", CareRoutes::endConsultation);
        s.on("POST", "/ws/pte/expire-consultation", CareRoutes::expireConsultation);
        s.on("POST", "/ws/pte/cancel-consultation", CareRoutes::cancelConsultation);
        s.on("POST", "/ws/pte/rate-consultation", CareRoutes::rateConsultation);
        s.on("GET", "/ws/pte/get-video-poll-options", CareRoutes::getVideoPollOptions);
        s.on("POST", "/ws/pte/send-poll", CareRoutes::sendPoll);
        s.on("GET", "/ws/pte/uploads-atention", CareRoutes::uploadsAtention);
        s.on("POST", "/ws/pte/log-error", CareRoutes::logError);
        s.on("POST", "/ws/pte/notify-push-reception", CareRoutes::notifyPushReception);
        // appointments
        s.on("GET", "/ws/pte/health-appointment", CareRoutes::healthAppointment);
        s.on("GET", "/ws/pte/voucher-appointment", CareRoutes::healthAppointment);
        s.on("GET", "/ws/pte/electronic-appointment", CareRoutes::healthAppointment);
        s.on("POST", "/ws/pte/add-appointment", CareRoutes::addAppointment);
        s.on("POST", "/ws/pte/add-appointment-voucher", CareRoutes::addAppointmentVoucher);
        s.on("GET", "/ws/pte/get-agenda", CareRoutes::getAgenda);
        s.on("POST", "/ws/pte/cancel-appointment", CareRoutes::cancelAppointment);
        s.on("GET", "/ws/pte/is-appointment-available", CareRoutes::isAppointmentAvailable);
        s.on("POST", "/ws/pte/add-scheduled-consultation", CareRoutes::addScheduledConsultation);
        // text chats
        s.on("GET", "/ws/pte/chat-doctors", CareRoutes::chatDoctors);
        s.on("GET", "/ws/pte/get-chat-room-by-id", CareRoutes::getChatRoomById);
        s.on("GET", "/ws/pte/shared-chat-info", CareRoutes::sharedChatInfo);
        s.on("POST", "/ws/pte/add-chat-consultation", CareRoutes::addChatConsultation);
        s.on("GET", "/ws/pte/active-chats", CareRoutes::activeChats);
        s.on("GET", "/ws/pte/get-chat-by-id", CareRoutes::getChatById);
        s.on("POST", "/ws/pte/cancel-chat-consultation", CareRoutes::cancelChatConsultation);
        s.on("GET", "/ws/pte/get-post-chat-pacient", CareRoutes::getPostChatPacient);
        s.on("POST", "/ws/pte/send-post-chat", CareRoutes::sendPostChat);
        // health record
        s.on("GET", "/ws/pte/person-info", HealthRoutes::personInfo);
        s.on("GET", "/ws/pte/get-full-person-info", HealthRoutes::personInfo);
        s.on("POST", "/ws/pte/update-pacient-info", HealthRoutes::updatePacientInfo);
        s.on("POST", "/ws/pte/insert-params", HealthRoutes::insertParams);
        s.on("GET", "/ws/pte/get-lab-studies", r -> HealthRoutes.studies(r, 4));
        s.on("GET", "/ws/pte/get-image-studies", r -> HealthRoutes.studies(r, 5));
        s.on("GET", "/ws/pte/get-other-studies", r -> HealthRoutes.studies(r, 6));
        s.on("GET", "/ws/pte/get-journal-events", HealthRoutes::journalEvents);
        s.on("POST", "/ws/pte/insert-event", HealthRoutes::insertEvent);
        s.on("GET", "/ws/pte/get-previous-consultations", HealthRoutes::previousConsultations);
        s.on("GET", "/ws/pte/get-consultation-detail", HealthRoutes::consultationDetail);
        s.on("GET", "/ws/pte/previous-consultation-get-link", HealthRoutes::previousConsultationLink);
        s.on("POST", "/ws/pte/new-bio-params-study", HealthRoutes::newBioParamsStudy);
    }
}
