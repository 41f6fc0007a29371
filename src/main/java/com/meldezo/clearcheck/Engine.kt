/*
 * Holds a fixed list of audit questions and turns a user's answers into a scored report. score
 * walks the checks it is given one area at a time. It uses scorePoints to turn each answer into
 * weighted points, then sums those points into per-area percentages, an overall percentage and a
 * letter grade. Finding decides which answered checks count as problems. Those problems are sorted
 * into the findings list, and the definite high-severity red-flag ones form a stop list that
 * overrides the grade. Nothing is kept between calls: each score call works only from the checks
 * and answer map passed in.
 */
package com.meldezo.clearcheck

import kotlin.math.roundToInt

/**
 * As a Kotlin object this is a single shared instance, so CHECKS is built once, on first use of
 * Engine. score does not read CHECKS itself: it scores whatever check list the caller passes, so a
 * caller can score a subset.
 */
object Engine {

    // ---- the audit ----------------------------------------------------------

    val CHECKS = listOf(
        // --- Paperwork and rules -----------------------------------------
        Check("reg", Area.PAPERWORK,
            "Is your business registered the way your state requires (an LLC or corporation, or a DBA if you use a business name)?",
            true, Sev.MEDIUM,
            "Using a business name without registering it can break state rules, and banks and payment companies may freeze accounts that don't match.",
            "Check your state's Secretary of State website for the right filing.",
            "SBA: Register your business", "https://www.sba.gov/business-guide/launch-your-business/register-your-business"),
        Check("lic", Area.PAPERWORK,
            "Do you have the city, county or state licenses and permits your type of work needs?",
            true, Sev.MEDIUM,
            "Many trades and even home businesses need a license. Working without one can mean fines or contracts you can't enforce.",
            "Look up your city and county business license pages, and your state licensing board for your trade.",
            "SBA: Apply for licenses and permits", "https://www.sba.gov/business-guide/launch-your-business/apply-licenses-permits"),
        Check("terms", Area.PAPERWORK,
            "Before they pay, can customers see your terms, refund policy and a way to contact you?",
            true, Sev.MEDIUM,
            "Clear terms stop most disputes and chargebacks before they start.",
            "Add a short terms and refunds page and link it next to every buy button.",
            "FTC: Business guidance", "https://www.ftc.gov/business-guidance"),
        Check("privacy", Area.PAPERWORK,
            "If you collect any personal information (emails, names, phone numbers), do you say what you collect and why in a privacy policy?",
            true, Sev.MEDIUM,
            "People and app stores expect it, and some state laws require it.",
            "Write a plain privacy policy: what you collect, why, who sees it, how to delete it.",
            "FTC: Privacy and security", "https://www.ftc.gov/business-guidance/privacy-security"),
        Check("rights", Area.PAPERWORK,
            "Do you own, or have written permission for, everything you sell or post (music, images, characters, logos, fonts, code)?",
            true, Sev.HIGH,
            "Selling someone else's work, even a remix or a fan design, can bring takedowns, account bans and lawsuits.",
            "Replace anything you can't prove you own or licensed. Keep license receipts.",
            "U.S. Copyright Office", "https://www.copyright.gov/help/faq/"),
        Check("tm", Area.PAPERWORK,
            "Have you checked that your business and product names aren't already trademarks in your field?",
            true, Sev.MEDIUM,
            "A name clash can force a rebrand after you've built a following, or get an app pulled from a store.",
            "Search the USPTO database and the app stores for the name before you launch.",
            "USPTO trademark search", "https://www.uspto.gov/trademarks/search"),
        Check("agree", Area.PAPERWORK,
            "Do you have written agreements with partners, collaborators and contractors (who owns what, who gets paid what)?",
            true, Sev.MEDIUM,
            "Handshake deals are the top cause of fights over money and ownership.",
            "Put every split and ownership deal in writing, signed by everyone, before the work starts.",
            "SBA: Business structure and partners", "https://www.sba.gov/business-guide/launch-your-business/choose-business-structure"),
        Check("dnc", Area.PAPERWORK,
            "If you call or text people to sell, do you follow Do Not Call rules and calling hours?",
            true, Sev.HIGH,
            "Telemarketing rules carry fines per call. Calling hours are 8 a.m. to 9 p.m. in the person's time zone under the FTC rule.",
            "Check numbers against the registry when your calls are covered, and honor every stop request.",
            "FTC: Telemarketing Sales Rule", "https://www.ftc.gov/business-guidance/resources/complying-telemarketing-sales-rule"),

        // --- Red flags ---------------------------------------------------
        Check("notes", Area.RED_FLAGS,
            "Have you used, or planned to use, a self-made \"promissory note\", \"bill of exchange\", \"accepted for value\" stamp or \"secured party\" letter to pay for a car, home, debt or taxes?",
            false, Sev.HIGH,
            "Banks, dealers and courts treat these as having no value. Making or passing a fake financial instrument is a federal crime (18 U.S.C. § 514), and people have gone to prison for it.",
            "Stop using them. Don't send any more. Keep copies of what was sent and talk to a licensed attorney or your local legal aid office.",
            "18 U.S.C. § 514 (fictitious obligations)", "https://www.law.cornell.edu/uscode/text/18/514"),
        Check("liens", Area.RED_FLAGS,
            "Have you sent notices of default, liens, UCC filings or \"bills\" to people or companies who don't actually owe you money (including officials)?",
            false, Sev.HIGH,
            "Filing a false lien against a federal official is a federal crime (18 U.S.C. § 1521), and many states punish false liens and filings too.",
            "Stop and don't file more. Ask a licensed attorney or legal aid how to withdraw anything already filed.",
            "18 U.S.C. § 1521 (false liens)", "https://www.law.cornell.edu/uscode/text/18/1521"),
        Check("frivolous", Area.RED_FLAGS,
            "Do you skip tax returns, or file them, based on ideas like \"strawman\", \"OID\", \"not a taxpayer\" or \"income isn't taxable\"?",
            false, Sev.HIGH,
            "The IRS lists these as frivolous. The penalty for a frivolous tax return is $5,000, on top of the tax, interest and possible prosecution.",
            "File normally. If you owe, ask the IRS about a payment plan, or get free help from a Low Income Taxpayer Clinic.",
            "IRS: The truth about frivolous tax arguments", "https://www.irs.gov/pub/irs-news/IR-14-051.pdf"),
        Check("secrets", Area.RED_FLAGS,
            "Are any card numbers, bank logins, passwords or app signing keys saved in plain notes, documents, photos or cloud folders?",
            false, Sev.HIGH,
            "One hacked account or shared folder hands a thief everything. Signing keys in the wrong hands can be used to push fake updates of your app.",
            "Move them into a password manager, then delete the plain copies (and empty the trash). Change any password that was exposed.",
            "FTC: Cybersecurity for small business", "https://www.ftc.gov/business-guidance/small-businesses/cybersecurity"),
        Check("employer", Area.RED_FLAGS,
            "Do you keep an employer's or client's private data (customer lists, scripts, screenshots of their systems) in your personal accounts?",
            false, Sev.MEDIUM,
            "That data usually belongs to them. Keeping or reusing it can break your agreement or trade-secret law, even by accident.",
            "Keep work data in work systems only. Delete personal copies unless your employer says otherwise in writing.",
            "USPTO: Trade secret policy", "https://www.uspto.gov/ip-policy/trade-secret-policy"),
        Check("claims", Area.RED_FLAGS,
            "Do you promise income, health results or \"guaranteed\" outcomes you couldn't prove if asked?",
            false, Sev.HIGH,
            "The FTC requires proof for claims in ads. Income and health claims draw the most enforcement.",
            "Cut any claim you can't back with evidence. Show real, typical results instead.",
            "FTC: Advertising and marketing", "https://www.ftc.gov/business-guidance/advertising-marketing"),
        Check("reviews", Area.RED_FLAGS,
            "Do you post reviews or testimonials you wrote yourself, paid for without saying so, or that aren't from real customers?",
            false, Sev.HIGH,
            "Since 2024 the FTC has a rule banning fake reviews and testimonials, with civil penalties for each violation.",
            "Remove them. Only use real customer words, and say so when someone was paid or given something.",
            "FTC: Consumer reviews and testimonials rule", "https://www.ftc.gov/business-guidance/advertising-marketing/endorsements-influencers-reviews"),
        Check("resell", Area.RED_FLAGS,
            "Do you resell anything you downloaded or bought for personal use (templates, courses, ebooks, game assets, beats)?",
            false, Sev.HIGH,
            "A personal license almost never includes the right to resell. It's copyright infringement and gets shops shut down.",
            "Only sell what you made or have a written resale license for.",
            "U.S. Copyright Office", "https://www.copyright.gov/help/faq/"),

        // --- Money -------------------------------------------------------
        Check("bank", Area.MONEY,
            "Is business money kept in its own bank account, separate from personal money?",
            true, Sev.MEDIUM,
            "Mixing money makes taxes harder, weakens an LLC's protection and hides whether you're actually profitable.",
            "Open a free business checking account and run every sale and cost through it.",
            "SBA: Open a business bank account", "https://www.sba.gov/business-guide/launch-your-business/open-business-bank-account"),
        Check("setaside", Area.MONEY,
            "Do you set aside part of every sale for taxes?",
            true, Sev.HIGH,
            "Self-employed people owe self-employment tax (15.3% for Social Security and Medicare) plus income tax. A surprise bill in April sinks many small businesses.",
            "Move a fixed share of every payment (many people use 25-30%) into a separate savings account.",
            "IRS: Self-employment tax",
            "https://www.irs.gov/businesses/small-businesses-self-employed/self-employment-tax-social-security-and-medicare-taxes"),
        Check("records", Area.MONEY,
            "Do you keep a record of every sale and every business expense, with receipts?",
            true, Sev.MEDIUM,
            "Without records you can't prove deductions, and the IRS generally expects you to keep them at least 3 years.",
            "Log sales and costs weekly. Photograph receipts the day you get them.",
            "IRS: How long should I keep records?",
            "https://www.irs.gov/businesses/small-businesses-self-employed/how-long-should-i-keep-records"),
        Check("estimated", Area.MONEY,
            "If you expect to owe $1,000 or more in tax for the year, do you pay estimated taxes each quarter?",
            true, Sev.MEDIUM,
            "The IRS can charge a penalty when estimated payments are skipped.",
            "Use Form 1040-ES or IRS Direct Pay for the quarterly payments.",
            "IRS: Estimated taxes", "https://www.irs.gov/businesses/small-businesses-self-employed/estimated-taxes"),
        Check("salestax", Area.MONEY,
            "Do you know whether your state charges sales tax on what you sell (including digital downloads)?",
            true, Sev.MEDIUM,
            "States treat digital products differently. Some tax them, some don't, and the rules change.",
            "Check your state revenue department's page on digital goods, or turn on a tax tool in your payment processor.",
            "Your state's department of revenue", "https://www.taxadmin.org/state-tax-agencies"),
        Check("margin", Area.MONEY,
            "Do you know your real profit on each product after fees, ads and your time?",
            true, Sev.LOW,
            "Revenue isn't profit. Payment fees, ad spend and refunds can turn a best-seller into a loss.",
            "For each product: price minus fees minus costs. Drop or reprice anything that loses money.",
            "SBA: Manage your finances", "https://www.sba.gov/business-guide/manage-your-business/manage-your-finances"),
        Check("renewals", Area.MONEY,
            "Do you review your subscriptions and renewals (domains, hosting, apps, tools) at least every 3 months?",
            true, Sev.LOW,
            "Forgotten subscriptions and promo prices that jump are a quiet, steady leak.",
            "List every recurring charge with its renewal date and new price. Cancel what you don't use.",
            "FTC: Subscriptions and negative options", "https://www.ftc.gov/business-guidance/advertising-marketing/negative-option-marketing"),
        Check("demand", Area.MONEY,
            "Has at least one real customer (not you, family or a friend) paid you in the last 90 days?",
            true, Sev.LOW,
            "A paying stranger is the only proof the thing sells. Building more without it is a guess.",
            "Before making new products, get one stranger to buy what you already have.",
            "SBA: Market research", "https://www.sba.gov/business-guide/plan-your-business/market-research-competitive-analysis"),

        // --- Plain talk --------------------------------------------------
        Check("clear", Area.PLAIN_TALK,
            "Could a 12-year-old tell what you sell and what it costs from your first screen?",
            true, Sev.LOW,
            "Confused visitors leave. Clear beats clever.",
            "Put what it is, who it's for and the price in the first two lines.",
            "Plain Language guidelines (U.S. government)", "https://www.plainlanguage.gov/guidelines/"),
        Check("proof", Area.PLAIN_TALK,
            "Could you show proof for every claim on your pages (screenshots, numbers, sources)?",
            true, Sev.MEDIUM,
            "One claim that turns out false makes people doubt everything else.",
            "Add the proof next to the claim, or cut the claim.",
            "FTC: Advertising FAQs", "https://www.ftc.gov/business-guidance/resources/advertising-faqs-guide-small-business"),
        Check("reply", Area.PLAIN_TALK,
            "Do you answer customer messages within 2 business days?",
            true, Sev.LOW,
            "Slow replies turn small problems into chargebacks and bad reviews.",
            "Set a daily 10-minute inbox time and a saved reply for common questions.",
            "FTC: Business guidance", "https://www.ftc.gov/business-guidance"),
        Check("contact", Area.PLAIN_TALK,
            "Do customers reach you through a business email or form, not your personal email or phone?",
            true, Sev.LOW,
            "It looks more trustworthy and keeps your personal details private.",
            "Use a business address or a contact form that forwards to you.",
            "FTC: Small business", "https://www.ftc.gov/business-guidance/small-businesses"),
        Check("tone", Area.PLAIN_TALK,
            "Do your public posts and letters avoid insults, threats, or legal-sounding demands aimed at companies or officials?",
            true, Sev.MEDIUM,
            "Threatening messages can be read as harassment, and they're the first thing a customer or judge finds when they search your name.",
            "Delete or rewrite anything you'd regret seeing read out loud in court.",
            "Plain Language guidelines (U.S. government)", "https://www.plainlanguage.gov/guidelines/"),
        Check("listing", Area.PLAIN_TALK,
            "Does every listing say plainly what the buyer gets (file type, what's included, what isn't)?",
            true, Sev.LOW,
            "Surprises after purchase are the top reason for refund requests.",
            "Add a short 'What you get' list to every product.",
            "FTC: Business guidance", "https://www.ftc.gov/business-guidance"),
    )

    // ---- scoring ------------------------------------------------------------

    /** Returns (points earned, points possible). N/A counts for neither. */
    private fun scorePoints(c: Check, a: Answer?): Pair<Double, Int>? {
        // Unanswered (null) and N/A both return null, so the check adds nothing to either earned
        // or possible points. Leaving it out entirely keeps it from dragging a percentage down. A
        // check with no answer is counted later, in the unanswered total.
        if (a == null || a == Answer.NA) return null
        // Not sure earns half the check's weight out of its full weight. For a check of weight w,
        // that is 0.5w earned of w possible, which is 50 for that check on its own.
        if (a == Answer.NOT_SURE) return Pair(c.sev.weight * 0.5, c.sev.weight)
        // The answer is ideal when it matches the check's good direction. For a check whose good
        // answer is No (the red-flag questions), answering No is ideal and Yes is not. Only YES
        // and NO can reach this line, because NA and NOT_SURE have already returned.
        val ideal = c.goodIsYes == (a == Answer.YES)
        // The result is all or nothing: full weight when ideal, zero otherwise. Possible points
        // are always the full weight, so a wrong answer lowers the percentage by exactly as much
        // as a right one raises it.
        return Pair(if (ideal) c.sev.weight.toDouble() else 0.0, c.sev.weight)
    }

    /**
     * Builds the whole report in one pass over the areas, then derives the findings, stop list and
     * grade from the same answers. Answers whose ids match no given check are never looked up, so
     * they are ignored. Checks that share an id would also share one answer.
     */
    fun score(checks: List<Check>, answers: Map<String, Answer>): Result {
        // One entry per Area value, in enum order, including areas that have no checks in the
        // given list.
        val areas = ArrayList<AreaScore>()
        // Totals are kept in raw weighted points, not percentages, so the overall figure weights
        // areas by how many points they hold.
        var totalEarned = 0.0
        var totalMax = 0
        // Area.values() fixes the order of the area scores in the result to the enum declaration
        // order, whatever order the checks are in.
        for (area in Area.values()) {
            var earned = 0.0
            var max = 0
            var problems = 0
            // Each pass filters the full check list, so every check is visited once per area but
            // counted only in its own area.
            for (c in checks.filter { it.area == area }) {
                // A missing key gives null, which scorePoints treats the same as no answer.
                val a = answers[c.id]
                val p = scorePoints(c, a)
                if (p != null) {
                    earned += p.first
                    max += p.second
                }
                // The problem count is built differently from the points. Not sure counts as a
                // problem here even though it earned half credit. N/A and unanswered never count.
                // So an area can show a problem while still scoring 50 or more.
                if (a != null && Finding(c, a).isProblem()) problems++
            }
            totalEarned += earned
            totalMax += max
            // An area whose checks were all N/A or unanswered, or that has no checks, gets a null
            // score rather than a division by zero. Otherwise the score is rounded to the nearest
            // whole percent; for example, 2 points of 3 gives 66.67, which becomes 67.
            areas.add(AreaScore(area, if (max == 0) null else (100 * earned / max).roundToInt(), problems))
        }
        // The overall figure is pooled points, not an average of area percentages. Take area X at
        // 100 holding w possible points and area Y at 0 holding 3w: overall is 25, not 50. It is
        // null only when no check anywhere earned possible points.
        val overall = if (totalMax == 0) null else (totalEarned * 100 / totalMax).roundToInt()

        // Findings come from answered checks only, in the order of the checks list, and keep just
        // the problems, so N/A and ideal answers drop out. The sort puts definite problems before
        // Not sure ones, because false sorts before true. Within each group, heavier severity
        // weight comes first, then area enum order. The sort is stable, so remaining ties keep
        // check-list order.
        val findings = checks.mapNotNull { c -> answers[c.id]?.let { Finding(c, it) } }
            .filter { it.isProblem() }
            .sortedWith(compareBy({ it.isNotSure() }, { -it.check.sev.weight }, { it.check.area.ordinal }))

        // The stop list is the subset of findings that are red-flag checks of HIGH severity with a
        // definite bad answer. A Not sure answer on such a check stays in findings but never
        // triggers Stop.
        val stop = findings.filter { it.check.area == Area.RED_FLAGS && it.check.sev == Sev.HIGH && !it.isNotSure() }

        // The order of the branches matters. A null overall gives a dash before anything else is
        // checked. Any stop finding then overrides the percentage, so 95 with one red flag still
        // grades Stop. The thresholds are inclusive lower bounds: 90 is A, 89 is B, and anything
        // under 60 is F.
        val grade = when {
            overall == null -> "–"
            stop.isNotEmpty() -> "Stop"
            overall >= 90 -> "A"
            overall >= 80 -> "B"
            overall >= 70 -> "C"
            overall >= 60 -> "D"
            else -> "F"
        }
        // The last value counts checks with no entry in the answer map. N/A is a stored answer, so
        // it does not count as unanswered even though it is excluded from scoring.
        return Result(areas, overall, grade, findings, stop,
            checks.count { answers[it.id] == null })
    }
}
