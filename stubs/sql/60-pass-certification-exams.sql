-- Certification exams (app/certify/ui2: CertifyFeature's screens over CertifyRepository): the
-- programs by skill (cert_catalog, cert_open_skill), a program's rules and the caller's eligibility
-- (cert_program; cert_open_skill says whether a skill of the caller's has programs), starting an attempt with the rules accepted (cert_start), the attempt's paper and
-- answers (cert_attempt, cert_save, cert_clear), integrity signals (cert_signal), submitting it
-- (cert_submit: choice questions are marked at once, a wrong answer loses the program's negative
-- fraction of its marks; written answers wait for cert.grade through ai-gateway, which gives each
-- the share of its rubric's terms that it names), the result (cert_result) and an appeal on it
-- (cert_appeal). A passed attempt issues a row in certificates. Programs and questions are the platform's: users read
-- programs, and reach questions and attempts only through these functions.

create table if not exists public.cert_programs (
  id       text primary key default gen_random_uuid()::text,
  term_id  text not null default '',
  skill    text not null,
  tier     text not null default 'pro' check (tier in ('pro', 'precision')),
  level    int not null default 1,
  title    text not null,
  summary  text,
  status   text not null default 'published',
  rules    jsonb not null default '{"duration_min":30,"pass_pct":60,"fee_credits":0}'
);
alter table public.cert_programs enable row level security;
create policy cert_programs_read on public.cert_programs for select to authenticated using (status = 'published');
grant select on public.cert_programs to authenticated;

create table if not exists public.cert_questions (
  id         uuid primary key default gen_random_uuid(),
  program_id text not null references public.cert_programs on delete cascade,
  ord        int not null default 0,
  qtype      text not null default 'single_choice',
  competency text,
  stem       text not null,
  marks      numeric not null default 1,
  content    jsonb not null default '{}',
  correct    text,
  rubric     jsonb not null default '[]'
);
alter table public.cert_questions enable row level security;

create table if not exists public.cert_attempts (
  id             uuid primary key default gen_random_uuid(),
  program_id     text not null references public.cert_programs on delete cascade,
  user_id        uuid not null references auth.users on delete cascade,
  status         text not null default 'in_progress',
  token          text unique,
  consent        jsonb not null default '{}',
  client         jsonb not null default '{}',
  started_at     timestamptz not null default now(),
  deadline_at    timestamptz not null,
  submitted_at   timestamptz,
  positive_marks numeric,
  negative_marks numeric,
  max_marks      numeric,
  warnings       int not null default 0
);
alter table public.cert_attempts enable row level security;
create policy cert_attempts_own on public.cert_attempts for select to authenticated using (user_id = auth.uid());
grant select on public.cert_attempts to authenticated;

create table if not exists public.cert_answers (
  attempt_id  uuid not null references public.cert_attempts on delete cascade,
  question_id uuid not null references public.cert_questions on delete cascade,
  answer      jsonb,
  flag        boolean,
  time_ms     int,
  earned      numeric,
  saved_at    timestamptz not null default now(),
  primary key (attempt_id, question_id)
);
alter table public.cert_answers enable row level security;
create policy cert_answers_own on public.cert_answers for select to authenticated
  using (exists (select 1 from public.cert_attempts a where a.id = attempt_id and a.user_id = auth.uid()));
grant select on public.cert_answers to authenticated;

create table if not exists public.cert_signals (
  id          uuid primary key default gen_random_uuid(),
  attempt_id  uuid not null references public.cert_attempts on delete cascade,
  kind        text not null,
  at          timestamptz not null default now(),
  duration_ms bigint not null default 0,
  value       jsonb not null default '{}'
);
alter table public.cert_signals enable row level security;
create policy cert_signals_own on public.cert_signals for select to authenticated
  using (exists (select 1 from public.cert_attempts a where a.id = attempt_id and a.user_id = auth.uid()));
grant select on public.cert_signals to authenticated;

create table if not exists public.cert_appeals (
  id          uuid primary key default gen_random_uuid(),
  attempt_id  uuid not null references public.cert_attempts on delete cascade,
  user_id     uuid not null references auth.users on delete cascade,
  reason      text not null,
  question    text,
  status      text not null default 'open',
  decision_note text,
  created_at  timestamptz not null default now()
);
alter table public.cert_appeals enable row level security;
create policy cert_appeals_own on public.cert_appeals for select to authenticated using (user_id = auth.uid());
grant select on public.cert_appeals to authenticated;

-- The caller's attempt (null when it isn't theirs).
create or replace function private.cert_own_attempt(p_id uuid) returns public.cert_attempts
language sql stable security definer set search_path = public as $$
  select * from public.cert_attempts where id = p_id and user_id = auth.uid()
$$;

-- Whether the caller may start program p: an open attempt, a held certificate or three attempts in
-- 30 days stop it.
create or replace function private.cert_eligibility(p public.cert_programs) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare v_open uuid; v_n int; v_cert uuid;
begin
  select id into v_open from public.cert_attempts where program_id = p.id and user_id = auth.uid() and status = 'in_progress' limit 1;
  select count(*) into v_n from public.cert_attempts where program_id = p.id and user_id = auth.uid() and started_at > now() - interval '30 days';
  select id into v_cert from public.certificates where user_id = auth.uid() and title = p.title and revoked_at is null
     and (expires_at is null or expires_at > now() + interval '90 days') limit 1;
  return jsonb_build_object(
    'can_start', v_open is null and v_cert is null and v_n < 3,
    'reason', case when v_open is not null then 'open_attempt' when v_cert is not null then 'already_certified'
                   when v_n >= 3 then 'attempt_limit' end,
    'open_attempt', v_open, 'attempts_30d', v_n, 'max_per_30d', 3,
    'fee_credits', coalesce((p.rules ->> 'fee_credits')::int, 0));
end $$;

create or replace function private.cert_card(p public.cert_programs) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('id', p.id, 'term_id', p.term_id, 'skill', p.skill, 'tier', p.tier, 'level', p.level,
    'title', p.title, 'summary', p.summary, 'status', p.status, 'rules', p.rules,
    'blueprint', jsonb_build_object('questions', (select count(*) from public.cert_questions q where q.program_id = p.id)),
    'eligibility', private.cert_eligibility(p),
    'my_attempts', coalesce((select jsonb_agg(jsonb_build_object('id', a.id, 'tier', p.tier, 'level', p.level, 'skill', p.skill,
        'status', a.status, 'started_at', a.started_at, 'submitted_at', a.submitted_at, 'program_id', p.id) order by a.started_at desc)
      from public.cert_attempts a where a.program_id = p.id and a.user_id = auth.uid()), '[]'))
$$;

create or replace function public.cert_catalog(p_term text default null, p_q text default null) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object(
    'programs', coalesce((select jsonb_agg(private.cert_card(p) order by p.skill, p.level, p.tier) from public.cert_programs p
        where p.status = 'published' and (coalesce(p_term, '') = '' or p.term_id = p_term)
          and (p_q is null or p.skill ilike '%' || p_q || '%' or p.title ilike '%' || p_q || '%')), '[]'),
    'recent', coalesce((select jsonb_agg(jsonb_build_object('id', a.id, 'tier', p.tier, 'level', p.level, 'skill', p.skill,
        'status', a.status, 'started_at', a.started_at, 'program_id', p.id) order by a.started_at desc)
      from public.cert_attempts a join public.cert_programs p on p.id = a.program_id where a.user_id = auth.uid()), '[]'),
    'my_skills', coalesce((select jsonb_agg(jsonb_build_object('term_id', u.term_id, 'name', t.name, 'level', u.level,
        'proven_level', nullif(u.proven_level, 0)) order by u.is_top desc, t.name)
      from public.user_skills u join public.taxonomy_terms t on t.id = u.term_id where u.user_id = auth.uid()), '[]'),
    'tiers', '[{"tier":"pro","name":"Pro Certificate"},{"tier":"precision","name":"Precision Challenge"}]'::jsonb)
$$;

create or replace function public.cert_open_skill(p_term text) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('ok', exists (select 1 from public.cert_programs where term_id = p_term and status = 'published'))
$$;

create or replace function public.cert_program(p_id text) returns jsonb
language sql stable security definer set search_path = public as $$
  select private.cert_card(p) from public.cert_programs p where p.id = p_id and p.status = 'published'
$$;

-- Starts (or, for the same token, resumes) an attempt, preparing until cert-paper readies its paper, once the rules, and negative marking where
-- the program has it, are accepted.
create or replace function public.cert_start(p_program text, p_consent jsonb, p_token text, p_client jsonb default '{}')
returns jsonb language plpgsql security definer set search_path = public as $$
declare p public.cert_programs; v_el jsonb; v_id uuid;
begin
  select id into v_id from public.cert_attempts where token = p_token and user_id = auth.uid();
  if v_id is not null then return jsonb_build_object('ok', true, 'attempt_id', v_id, 'resumed', true); end if;
  select * into p from public.cert_programs where id = p_program and status = 'published';
  if not found then return jsonb_build_object('ok', false, 'error', 'not_published'); end if;
  if coalesce((p_consent ->> 'rules')::boolean, false) is not true then
    return jsonb_build_object('ok', false, 'error', 'rules_not_accepted'); end if;
  if coalesce((p.rules #>> '{negative,enabled}')::boolean, false) and coalesce((p_consent ->> 'negative')::boolean, false) is not true then
    return jsonb_build_object('ok', false, 'error', 'negative_not_accepted'); end if;
  v_el := private.cert_eligibility(p);
  if not (v_el ->> 'can_start')::boolean then
    return jsonb_build_object('ok', false, 'error', v_el ->> 'reason', 'eligibility', v_el); end if;
  insert into public.cert_attempts (program_id, user_id, status, token, consent, client, deadline_at)
  values (p.id, auth.uid(), 'preparing', p_token, p_consent, coalesce(p_client, '{}'),
          now() + make_interval(mins => coalesce((p.rules ->> 'duration_min')::int, 30)))
  returning id into v_id;
  return jsonb_build_object('ok', true, 'attempt_id', v_id, 'resumed', false);
end $$;

-- cert-paper ({attempt_id}, stubs/src CertPaper): the preparing attempt gets its program's
-- questions as its paper, and its timer starts now.
create or replace function private.cert_paper(p jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.cert_attempts := private.cert_own_attempt((p ->> 'attempt_id')::uuid);
begin
  if a.id is null then raise exception 'not_found'; end if;
  if a.status = 'preparing' then
    update public.cert_attempts set status = 'in_progress', started_at = now(),
       deadline_at = now() + (a.deadline_at - a.started_at),
       max_marks = (select coalesce(sum(marks), 0) from public.cert_questions where program_id = a.program_id)
     where id = a.id;
  end if;
  return jsonb_build_object('ok', true, 'status', (select status from public.cert_attempts where id = a.id));
end $$;

-- The attempt with its paper (questions without their keys) and saved answers.
create or replace function public.cert_attempt(p_id uuid) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('id', a.id, 'status', a.status, 'tier', p.tier, 'level', p.level, 'skill', p.skill,
    'program_id', p.id, 'rules', p.rules, 'started_at', a.started_at, 'deadline_at', a.deadline_at, 'server_now', now(),
    'remaining_sec', greatest(0, extract(epoch from a.deadline_at - now())::int), 'max_marks', coalesce(a.max_marks, 0), 'warnings', a.warnings,
    'duration_sec', extract(epoch from a.deadline_at - a.started_at)::int,
    'questions', coalesce((select jsonb_agg(jsonb_build_object('id', q.id, 'ord', q.ord, 'marks', q.marks, 'qtype', q.qtype,
        'competency', q.competency, 'stem', q.stem, 'content', q.content) order by q.ord) from public.cert_questions q where q.program_id = p.id), '[]'),
    'answers', coalesce((select jsonb_object_agg(s.question_id, jsonb_build_object('a', s.answer, 'flag', s.flag, 'saved_at', s.saved_at, 'time_ms', s.time_ms))
      from public.cert_answers s where s.attempt_id = a.id), '{}'))
  from private.cert_own_attempt(p_id) a join public.cert_programs p on p.id = a.program_id
$$;

create or replace function public.cert_save(p_id uuid, p_question uuid, p_answer jsonb, p_flag boolean default null, p_time_ms int default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare a public.cert_attempts := private.cert_own_attempt(p_id); v_at timestamptz;
begin
  if a.id is null then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  if a.status <> 'in_progress' or a.deadline_at < now() then return jsonb_build_object('ok', false, 'error', 'expired', 'status', a.status); end if;
  insert into public.cert_answers (attempt_id, question_id, answer, flag, time_ms)
  select a.id, q.id, p_answer, p_flag, p_time_ms from public.cert_questions q where q.id = p_question and q.program_id = a.program_id
  on conflict (attempt_id, question_id) do update set answer = excluded.answer, flag = coalesce(excluded.flag, cert_answers.flag),
     time_ms = excluded.time_ms, saved_at = now()
  returning saved_at into v_at;
  if v_at is null then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  return jsonb_build_object('ok', true, 'saved_at', v_at, 'remaining_sec', greatest(0, extract(epoch from a.deadline_at - now())::int));
end $$;

create or replace function public.cert_clear(p_id uuid, p_question uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.cert_attempts := private.cert_own_attempt(p_id);
begin
  if a.id is null or a.status <> 'in_progress' then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  delete from public.cert_answers where attempt_id = a.id and question_id = p_question;
  return jsonb_build_object('ok', true, 'saved_at', now());
end $$;

-- Integrity signals of a running attempt ({kind, duration_ms, at, value} each); from the third
-- time the candidate leaves the exam screen the answer carries a warning.
create or replace function public.cert_signal(p_id uuid, p_events jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.cert_attempts := private.cert_own_attempt(p_id); v_tabs int;
begin
  if a.id is null or a.status <> 'in_progress' then return jsonb_build_object('ok', false); end if;
  insert into public.cert_signals (attempt_id, kind, at, duration_ms, value)
  select a.id, e ->> 'kind', coalesce((e ->> 'at')::timestamptz, now()), coalesce((e ->> 'duration_ms')::bigint, 0), coalesce(e -> 'value', '{}')
    from jsonb_array_elements(coalesce(p_events, '[]')) e;
  select count(*) into v_tabs from public.cert_signals where attempt_id = a.id and kind in ('tab_hidden', 'window_blur');
  update public.cert_attempts set warnings = v_tabs where id = a.id;
  return jsonb_build_object('ok', true, 'tabs', v_tabs, 'tab_max', 5,
    'warning', case when v_tabs >= 3 then 'You have left the examination ' || v_tabs || ' times. Leaving it again may invalidate the attempt.' end);
end $$;

-- Marks a submitted attempt: a choice answer equal to the key earns the question's marks, a wrong
-- one loses the negative fraction of them when the program has negative marking, a written answer
-- earns what cert.grade gave it. At the pass mark the attempt passes and its certificate is issued.
create or replace function private.cert_finalize(p_id uuid) returns text
language plpgsql security definer set search_path = public as $$
declare a public.cert_attempts; p public.cert_programs; v_pos numeric; v_neg numeric; v_pct numeric; v_status text;
begin
  select * into a from public.cert_attempts where id = p_id;
  select * into p from public.cert_programs where id = a.program_id;
  select coalesce(sum(case when q.correct is null then coalesce(s.earned, 0) when s.answer #>> '{}' = q.correct then q.marks else 0 end), 0),
         coalesce(sum(q.marks) filter (where q.correct is not null and s.answer is not null and s.answer #>> '{}' <> q.correct), 0)
           * case when coalesce((p.rules #>> '{negative,enabled}')::boolean, false) then coalesce((p.rules #>> '{negative,fraction}')::numeric, 0.25) else 0 end
    into v_pos, v_neg
    from public.cert_questions q left join public.cert_answers s on s.attempt_id = a.id and s.question_id = q.id
   where q.program_id = a.program_id;
  v_pct := round(100 * greatest(v_pos - v_neg, 0) / nullif(a.max_marks, 0), 2);
  v_status := case when coalesce(v_pct, 0) >= coalesce((p.rules ->> 'pass_pct')::numeric, 60) then 'passed' else 'failed' end;
  update public.cert_attempts set positive_marks = v_pos, negative_marks = v_neg, status = v_status where id = a.id;
  if v_status = 'passed' then
    insert into public.certificates (user_id, title, subtitle, tier, level, expires_at)
    values (a.user_id, p.title, p.skill, p.tier, p.level,
            now() + make_interval(months => coalesce((p.rules ->> 'validity_months')::int, 24)));
  end if;
  return v_status;
end $$;

-- Closes the attempt: marked at once, or pending_practical while written answers wait for cert.grade.
create or replace function public.cert_submit(p_id uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.cert_attempts := private.cert_own_attempt(p_id);
begin
  if a.id is null then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  if a.status <> 'in_progress' then return jsonb_build_object('ok', false, 'error', 'not_running', 'status', a.status); end if;
  update public.cert_attempts set submitted_at = now() where id = a.id;
  if exists (select 1 from public.cert_questions q join public.cert_answers s on s.question_id = q.id and s.attempt_id = a.id
              where q.correct is null and s.answer is not null) then
    update public.cert_attempts set status = 'pending_practical' where id = a.id;
    return jsonb_build_object('ok', true, 'status', 'pending_practical');
  end if;
  return jsonb_build_object('ok', true, 'status', private.cert_finalize(a.id));
end $$;

-- cert.grade (ai-gateway, {attempt_id}): no language model can be had, so each pending written
-- answer earns its marks times the share of the question's rubric terms that it names; then the
-- attempt is marked. With nothing pending it answers nothing_pending.
create or replace function private.ai_cert_grade(p_input jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.cert_attempts := private.cert_own_attempt((p_input ->> 'attempt_id')::uuid); v_n int;
begin
  if a.id is null or a.status <> 'pending_practical' then raise exception 'nothing_pending'; end if;
  update public.cert_answers s set earned = q.marks * coalesce((
      select count(*) filter (where position(lower(t.term) in lower(s.answer #>> '{}')) > 0)::numeric / nullif(count(*), 0)
        from jsonb_array_elements_text(q.rubric) t(term)), 0)
    from public.cert_questions q
   where s.attempt_id = a.id and q.id = s.question_id and q.correct is null and s.answer is not null and s.earned is null;
  get diagnostics v_n = row_count;
  return jsonb_build_object('ok', true, 'graded', v_n, 'status', private.cert_finalize(a.id));
end $$;

create or replace function public.cert_result(p_id uuid) returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('id', a.id, 'status', a.status, 'tier', p.tier, 'level', p.level, 'skill', p.skill, 'program_id', p.id,
    'started_at', a.started_at, 'submitted_at', a.submitted_at, 'max_marks', coalesce(a.max_marks, 0),
    'positive_marks', a.positive_marks, 'negative_marks', a.negative_marks, 'net_marks', a.positive_marks - a.negative_marks,
    'net_pct', round(100 * greatest(a.positive_marks - a.negative_marks, 0) / nullif(a.max_marks, 0), 2),
    'passed', case a.status when 'passed' then true when 'failed' then false end,
    'pass_pct', coalesce((p.rules ->> 'pass_pct')::numeric, 60), 'negative', p.rules -> 'negative',
    'answered', (select count(*) from public.cert_answers s where s.attempt_id = a.id and s.answer is not null),
    'correct', (select count(*) from public.cert_questions q join public.cert_answers s on s.question_id = q.id and s.attempt_id = a.id where s.answer #>> '{}' = q.correct),
    'incorrect', (select count(*) from public.cert_questions q join public.cert_answers s on s.question_id = q.id and s.attempt_id = a.id where s.answer #>> '{}' <> q.correct),
    'pending_items', (select count(*) from public.cert_questions q join public.cert_answers s on s.question_id = q.id and s.attempt_id = a.id
        where q.correct is null and s.answer is not null and s.earned is null),
    'unanswered', (select count(*) from public.cert_questions q where q.program_id = p.id
        and not exists (select 1 from public.cert_answers s where s.attempt_id = a.id and s.question_id = q.id and s.answer is not null)),
    'competencies', (select jsonb_agg(jsonb_build_object('competency', c.competency, 'max', c.mx, 'earned', c.earned)) from (
        select coalesce(q.competency, p.skill) competency, sum(q.marks) mx,
               coalesce(sum(case when q.correct is null then coalesce(s.earned, 0) when s.answer #>> '{}' = q.correct then q.marks else 0 end), 0) earned
          from public.cert_questions q left join public.cert_answers s on s.attempt_id = a.id and s.question_id = q.id
         where q.program_id = p.id group by 1) c),
    'certificate', (select jsonb_build_object('id', c.id, 'serial', c.serial, 'title', c.title, 'issued_at', c.issued_at, 'expires_at', c.expires_at, 'tier', c.tier)
        from public.certificates c where a.status = 'passed' and c.user_id = a.user_id and c.title = p.title order by c.issued_at desc limit 1),
    'can_retake', a.status = 'failed',
    'appeals', coalesce((select jsonb_agg(jsonb_build_object('id', x.id, 'status', x.status, 'reason', x.reason, 'decision_note', x.decision_note, 'created_at', x.created_at) order by x.created_at)
        from public.cert_appeals x where x.attempt_id = a.id), '[]'))
  from private.cert_own_attempt(p_id) a join public.cert_programs p on p.id = a.program_id
$$;

-- An appeal on a final result, within 30 days of its submission, one open at a time.
create or replace function public.cert_appeal(p_attempt uuid, p_reason text, p_question text default null) returns jsonb
language plpgsql security definer set search_path = public as $$
declare a public.cert_attempts := private.cert_own_attempt(p_attempt); v_id uuid;
begin
  if a.id is null then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  if a.status not in ('passed', 'failed', 'invalidated') then return jsonb_build_object('ok', false, 'error', 'not_final'); end if;
  if a.submitted_at < now() - interval '30 days' then return jsonb_build_object('ok', false, 'error', 'appeal_window_closed'); end if;
  if exists (select 1 from public.cert_appeals where attempt_id = a.id and status = 'open') then
    return jsonb_build_object('ok', false, 'error', 'already_open'); end if;
  insert into public.cert_appeals (attempt_id, user_id, reason, question) values (a.id, a.user_id, p_reason, p_question) returning id into v_id;
  return jsonb_build_object('ok', true, 'id', v_id);
end $$;

grant execute on function private.cert_paper(jsonb), private.ai_cert_grade(jsonb), private.cert_finalize(uuid), private.cert_own_attempt(uuid), private.cert_eligibility(public.cert_programs), private.cert_card(public.cert_programs) to authenticated;
