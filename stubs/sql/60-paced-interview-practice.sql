-- Interview practice (app/interview/PracticeService.kt): the question bank, each user's spaced-
-- repetition state per question (SM-2) and their graded attempts; rpc practice_daily_set,
-- practice_paths, practice_record, practice_exam; and private.ai_interview_mock, the interview.mock
-- feature of the ai-gateway (stubs/sql/60-coach-chat.sql).
--
-- STAND-IN: the real interview.mock runs a language model, which this machine does not have.
-- private.ai_interview_mock asks a question built from the role and company, and grades an answer
-- by what it holds (length, numbers, the situation/task/action/result of a STAR answer).

create table if not exists public.practice_questions (
  id          uuid primary key default gen_random_uuid(),
  question    text not null,
  competency  text,
  skill       text,
  qtype       text not null default 'behavioral',
  difficulty  int not null default 3 check (difficulty between 1 and 5),
  follow_ups  jsonb not null default '[]',
  created_at  timestamptz not null default now()
);
alter table public.practice_questions enable row level security;
create policy practice_questions_read on public.practice_questions for select to authenticated using (true);

create table if not exists public.practice_reviews (
  user_id       uuid not null references auth.users on delete cascade default auth.uid(),
  question_id   uuid not null references public.practice_questions on delete cascade,
  ef            numeric not null default 2.5,
  reps          int not null default 0,
  interval_days int not null default 1,
  due_on        date not null default current_date,
  last_grade    int,
  updated_at    timestamptz not null default now(),
  primary key (user_id, question_id)
);
alter table public.practice_reviews enable row level security;
create policy practice_reviews_own on public.practice_reviews for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

create table if not exists public.practice_attempts (
  id          bigserial primary key,
  user_id     uuid not null references auth.users on delete cascade default auth.uid(),
  question_id uuid not null references public.practice_questions on delete cascade,
  grade       int not null,
  answer      text,
  feedback    jsonb,
  seconds     int,
  created_at  timestamptz not null default now()
);
alter table public.practice_attempts enable row level security;
create policy practice_attempts_own on public.practice_attempts for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

-- A question as the app's PracticeItem reads it; kind is 'due' or 'new'.
create or replace function private.practice_item(q public.practice_questions, r public.practice_reviews)
returns jsonb language sql stable as $$
  select jsonb_build_object('id', q.id, 'question', q.question, 'competency', q.competency, 'skill', q.skill,
    'qtype', q.qtype, 'difficulty', q.difficulty, 'follow_ups', q.follow_ups,
    'kind', case when r.question_id is null then 'new' else 'due' end, 'ef', r.ef, 'reps', r.reps)
$$;

-- {due, new, stats}: the caller's reviews due today first, then unseen questions, p_limit in all;
-- p_filters {skill?, competency?} match case-insensitively.
create or replace function public.practice_daily_set(p_filters jsonb default '{}', p_limit int default 10)
returns jsonb language plpgsql stable security invoker set search_path = public as $$
declare
  v_skill text := nullif(btrim(coalesce(p_filters->>'skill', '')), '');
  v_comp  text := nullif(btrim(coalesce(p_filters->>'competency', '')), '');
  v_limit int := greatest(1, least(coalesce(p_limit, 10), 50));
  v_due   jsonb;
  v_new   jsonb;
  v_streak int := 0;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  select coalesce(jsonb_agg(private.practice_item(x.q, x.r)), '[]') into v_due
    from (select q, r from public.practice_reviews r join public.practice_questions q on q.id = r.question_id
          where r.user_id = auth.uid() and r.due_on <= current_date
            and (v_skill is null or q.skill ilike v_skill) and (v_comp is null or q.competency ilike v_comp)
          order by r.due_on, q.created_at limit v_limit) x;
  select coalesce(jsonb_agg(private.practice_item(x.q, null)), '[]') into v_new
    from (select q from public.practice_questions q
          where not exists (select 1 from public.practice_reviews r where r.user_id = auth.uid() and r.question_id = q.id)
            and (v_skill is null or q.skill ilike v_skill) and (v_comp is null or q.competency ilike v_comp)
          order by q.difficulty, q.created_at limit greatest(0, v_limit - jsonb_array_length(v_due))) x;
  -- Days in a row, ending today or yesterday, with at least one attempt.
  with days as (select distinct (created_at at time zone 'UTC')::date d from public.practice_attempts where user_id = auth.uid()),
       runs as (select d, d - (row_number() over (order by d))::int grp from days)
  select count(*) into v_streak from runs
   where grp = (select grp from runs where d >= current_date - 1 order by d desc limit 1);
  return jsonb_build_object('due', v_due, 'new', v_new, 'stats', jsonb_build_object(
    'practised', (select count(*) from public.practice_reviews where user_id = auth.uid()),
    'due_today', (select count(*) from public.practice_reviews where user_id = auth.uid() and due_on <= current_date),
    'mastered', (select count(*) from public.practice_reviews where user_id = auth.uid() and reps >= 3 and interval_days >= 21),
    'streak_days', v_streak));
end $$;
grant execute on function public.practice_daily_set(jsonb, int) to authenticated;

-- One graded attempt (grade 1..5) folded into SM-2: a grade of 3 or more repeats after 1, 6, then
-- interval × ease days; a lower one starts over at 1 day. Returns {ef, reps, interval_days}.
create or replace function public.practice_record(p_question text, p_grade int, p_answer text default null,
  p_feedback jsonb default null, p_seconds int default null)
returns jsonb language plpgsql security invoker set search_path = public as $$
declare
  v_q   uuid;
  v_r   public.practice_reviews;
  v_ef  numeric;
  v_reps int;
  v_int int;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if p_grade is null or p_grade not between 1 and 5 then
    raise exception 'invalid_grade';
  end if;
  select id into v_q from public.practice_questions where id::text = p_question;
  if v_q is null then
    raise exception 'question_not_found';
  end if;
  select * into v_r from public.practice_reviews where user_id = auth.uid() and question_id = v_q;
  v_ef := coalesce(v_r.ef, 2.5);
  v_reps := coalesce(v_r.reps, 0);
  v_int := coalesce(v_r.interval_days, 1);
  if p_grade >= 3 then
    v_int := case v_reps when 0 then 1 when 1 then 6 else round(v_int * v_ef)::int end;
    v_reps := v_reps + 1;
  else
    v_reps := 0;
    v_int := 1;
  end if;
  v_ef := greatest(1.3, v_ef + (0.1 - (5 - p_grade) * (0.08 + (5 - p_grade) * 0.02)));
  insert into public.practice_reviews (question_id, ef, reps, interval_days, due_on, last_grade, updated_at)
    values (v_q, v_ef, v_reps, v_int, current_date + v_int, p_grade, now())
    on conflict (user_id, question_id) do update set ef = excluded.ef, reps = excluded.reps,
      interval_days = excluded.interval_days, due_on = excluded.due_on, last_grade = excluded.last_grade, updated_at = now();
  insert into public.practice_attempts (question_id, grade, answer, feedback, seconds)
    values (v_q, p_grade, nullif(btrim(p_answer), ''), p_feedback, p_seconds);
  return jsonb_build_object('ef', round(v_ef, 2), 'reps', v_reps, 'interval_days', v_int);
end $$;
grant execute on function public.practice_record(text, int, text, jsonb, int) to authenticated;

-- Paths: one per skill and one per competency, with the caller's progress and the bank's levels
-- (difficulty 1-2 easy, 3 medium, 4-5 hard).
create or replace function public.practice_paths(p_limit int default 40)
returns jsonb language sql stable security invoker set search_path = public as $$
  select coalesce(jsonb_agg(p order by p->>'kind' desc, p->>'path'), '[]') from (
    select jsonb_build_object('path', path, 'kind', kind, 'total', count(*),
      'practised', count(r.question_id), 'mastered', count(*) filter (where r.reps >= 3 and r.interval_days >= 21),
      'due', count(*) filter (where r.due_on <= current_date),
      'levels', jsonb_build_object('easy', count(*) filter (where q.difficulty <= 2),
        'medium', count(*) filter (where q.difficulty = 3), 'hard', count(*) filter (where q.difficulty >= 4))) p
    from (select id, difficulty, skill path, 'skill' kind from public.practice_questions where skill is not null
          union all
          select id, difficulty, competency, 'competency' from public.practice_questions where competency is not null) q
    left join public.practice_reviews r on r.question_id = q.id and r.user_id = auth.uid()
    group by path, kind
    limit greatest(1, least(coalesce(p_limit, 40), 100))) x
$$;
grant execute on function public.practice_paths(int) to authenticated;

-- {items}: p_count questions drawn from the bank, matching p_blueprint's skill when it names one.
create or replace function public.practice_exam(p_blueprint jsonb default '{}', p_count int default 10)
returns jsonb language sql volatile security invoker set search_path = public as $$
  select jsonb_build_object('items', coalesce(jsonb_agg(private.practice_item(x.q, null)), '[]')) from (
    select q from public.practice_questions q
     where nullif(btrim(coalesce(p_blueprint->>'skill', '')), '') is null or q.skill ilike btrim(p_blueprint->>'skill')
     order by random() limit greatest(1, least(coalesce(p_count, 10), 50))) x
$$;
grant execute on function public.practice_exam(jsonb, int) to authenticated;

-- interview.mock: input {role, company, question, answer}. With no question, {output}: a question for
-- the role and company. Otherwise {data}: score 0..10, went_well, improve, better_answer,
-- next_question, from what the answer holds.
create or replace function private.ai_interview_mock(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_role     text := coalesce(nullif(btrim(p_input->>'role'), ''), 'the role');
  v_company  text := nullif(btrim(coalesce(p_input->>'company', '')), '');
  v_question text := btrim(coalesce(p_input->>'question', ''));
  v_answer   text := btrim(coalesce(p_input->>'answer', ''));
  v_words    int := coalesce(array_length(regexp_split_to_array(nullif(btrim(p_input->>'answer'), ''), '\s+'), 1), 0);
  v_well     text[] := '{}';
  v_improve  text[] := '{}';
  v_score    numeric := 0;
  v_next     text;
begin
  if v_question = '' then
    return jsonb_build_object('output', 'Tell me about a time your work as ' || v_role
      || coalesce(' at ' || v_company, '') || ' changed an outcome. What did you do, and what was the result?');
  end if;
  v_score := least(4, v_words / 20.0);
  if v_words >= 40 then v_well := v_well || 'A full answer with detail.'::text;
  else v_improve := v_improve || 'Say more: aim for a minute, about 40 words or more.'::text; end if;
  if v_answer ~ '\d' then v_score := v_score + 2; v_well := v_well || 'Numbers show the impact.'::text;
  else v_improve := v_improve || 'Put a number on the result (time, money, people, percent).'::text; end if;
  if v_answer ~* '\m(situation|when|context|at my)\M' then v_score := v_score + 1; end if;
  if v_answer ~* '\m(task|goal|needed|asked)\M' then v_score := v_score + 1; end if;
  if v_answer ~* '\m(i (led|built|wrote|designed|fixed|ran|made|organised|organized|decided))\M' then
    v_score := v_score + 1; v_well := v_well || 'Your own actions are clear.'::text;
  else v_improve := v_improve || 'Say what you did yourself ("I ..."), not only the team.'::text; end if;
  if v_answer ~* '\m(result|so|outcome|improved|reduced|increased|saved)\M' then
    v_score := v_score + 1; v_well := v_well || 'It ends with a result.'::text;
  else v_improve := v_improve || 'End with the result and what you learnt.'::text; end if;
  select q.follow_ups->>0 into v_next from public.practice_questions q
   where q.question = v_question and jsonb_array_length(q.follow_ups) > 0 limit 1;
  return jsonb_build_object('data', jsonb_build_object(
    'score', round(least(10, v_score), 1),
    'went_well', to_jsonb(v_well),
    'improve', to_jsonb(v_improve),
    'better_answer', 'Situation: where and when, for ' || v_role || '. Task: what had to be done. '
      || 'Action: what you did yourself. Result: the outcome in numbers, and what you learnt. (' || v_question || ')',
    'next_question', coalesce(v_next, 'What would you do differently next time?')));
end $$;
