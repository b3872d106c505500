-- AI setup (app/ai/setup: AiSetupScreen.kt over ReviewViewModel and IntakeRepository): the account's
-- completeness and gaps (rpc my_completeness, 60-personal-overview.sql), the pending intakes that intake.parse proposes
-- (table ai_intakes), and the review gate that writes only the accepted proposals (rpc apply_intake)
-- or drops them (rpc discard_intake).
--
-- STAND-IN: the real intake.parse feature of the ai-gateway edge function runs a language model,
-- which this machine does not have. private.ai_intake_parse reads the typed answer with plain
-- patterns ("I work as <role> at <company> since <year>", "I studied <course> at <place>",
-- "I live in <city>") and proposes one record for each; the account autofill and attached
-- documents propose nothing.

create table if not exists public.ai_intakes (
  id         uuid primary key default gen_random_uuid(),
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  source     text not null default 'answer',
  question   text,
  answer     text,
  proposals  jsonb not null default '[]',
  status     text not null default 'pending' check (status in ('pending', 'applied', 'discarded')),
  applied    jsonb not null default '[]',
  created_at timestamptz not null default now()
);
alter table public.ai_intakes enable row level security;
create policy ai_intakes_own on public.ai_intakes for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- "2021" → 2021-01-01, "2021-07" → 2021-07-01, a full date as it is; blank → null.
create or replace function private.intake_date(p text)
returns date language sql immutable as $$
  select case
    when nullif(btrim(p), '') is null then null
    when btrim(p) ~ '^\d{4}$' then (btrim(p) || '-01-01')::date
    when btrim(p) ~ '^\d{4}-\d{2}$' then (btrim(p) || '-01')::date
    else btrim(p)::date
  end
$$;

-- intake.parse: input {question, answer, document_ids} or {mode: 'autofill'} → {intake_id,
-- proposals, next_question, warnings}. Nothing is written but the pending intake.
create or replace function private.ai_intake_parse(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_answer    text := coalesce(p_input->>'answer', '');
  v_docs      int := coalesce(jsonb_array_length(case when jsonb_typeof(p_input->'document_ids') = 'array'
                                                       then p_input->'document_ids' end), 0);
  v_props     jsonb := '[]';
  v_covered   text[] := '{}';
  v_sentence  text;
  v_m         text[];
  v_next      jsonb;
  v_warnings  jsonb := '[]';
  v_id        uuid;
begin
  for v_sentence in
    select btrim(s) from regexp_split_to_table(v_answer, '[.;\n]+') s where btrim(s) <> ''
  loop
    v_m := regexp_match(v_sentence, '(work|worked|working) as (?:an? )?(.+?) at (.+?)(?: (?:since|from) (\d{4}(?:-\d{2})?))?(?: (?:to|until) (\d{4}(?:-\d{2})?))?$', 'i');
    if v_m is not null then
      v_props := v_props || jsonb_build_array(jsonb_build_object(
        'i', jsonb_array_length(v_props), 'op', 'create', 'table', 'employment_records',
        'data', jsonb_strip_nulls(jsonb_build_object('title', v_m[2], 'employer_name', v_m[3],
                  'start_date', v_m[4], 'end_date', v_m[5], 'is_current', lower(v_m[1]) <> 'worked')),
        'confidence', case when v_m[4] is null then 0.7 else 0.9 end,
        'evidence', v_sentence, 'issues', '[]'::jsonb, 'ok', true));
      v_covered := v_covered || 'work'::text;
      continue;
    end if;
    v_m := regexp_match(v_sentence, '(?:study|studied|studying) (.+?) at (.+?)(?: in (\d{4}))?$', 'i');
    if v_m is not null then
      v_props := v_props || jsonb_build_array(jsonb_build_object(
        'i', jsonb_array_length(v_props), 'op', 'create', 'table', 'education_records',
        'data', jsonb_strip_nulls(jsonb_build_object('course', v_m[1], 'institution_name', v_m[2], 'end_date', v_m[3])),
        'confidence', 0.85, 'evidence', v_sentence, 'issues', '[]'::jsonb, 'ok', true));
      v_covered := v_covered || 'studies'::text;
      continue;
    end if;
    v_m := regexp_match(v_sentence, '(?:live|living|based) in (.+)$', 'i');
    if v_m is not null then
      v_props := v_props || jsonb_build_array(jsonb_build_object(
        'i', jsonb_array_length(v_props), 'op', 'update', 'table', 'profiles', 'match_id', auth.uid(),
        'data', jsonb_build_object('city', v_m[1]),
        'confidence', 0.85, 'evidence', v_sentence, 'issues', '[]'::jsonb, 'ok', true));
      v_covered := v_covered || 'city'::text;
    end if;
  end loop;
  if v_docs > 0 then
    v_warnings := v_warnings || to_jsonb(format('%s document%s attached: only the typed answer was read.',
                                                v_docs, case when v_docs = 1 then '' else 's' end));
  end if;
  -- The next question asks for the heaviest gap that this answer did not fill.
  select jsonb_build_object('question', g->>'ask', 'field', g->>'field', 'options', '[]'::jsonb)
    into v_next
    from jsonb_array_elements(public.my_completeness()->'gaps') g
   where not (g->>'field' = any(v_covered))
   limit 1;
  insert into public.ai_intakes (source, question, answer, proposals)
  values (case when p_input->>'mode' = 'autofill' then 'autofill' else 'answer' end,
          p_input->>'question', nullif(v_answer, ''), v_props)
  returning id into v_id;
  return jsonb_build_object('intake_id', v_id, 'proposals', v_props, 'next_question', v_next, 'warnings', v_warnings);
end $$;
grant execute on function private.ai_intake_parse(jsonb) to authenticated;

-- Writes the accepted proposals of one of the caller's pending intakes, each with its edits over
-- its data; a proposal that can't be written is skipped with its error.
create or replace function public.apply_intake(p_intake uuid, p_accept int[], p_edits jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_props   jsonb;
  v_prop    jsonb;
  v_data    jsonb;
  v_applied jsonb := '[]';
  v_skipped jsonb := '[]';
begin
  select proposals into v_props from public.ai_intakes
   where id = p_intake and owner_id = auth.uid() and status = 'pending';
  if not found then
    raise exception 'intake_not_found';
  end if;
  for v_prop in select * from jsonb_array_elements(v_props) loop
    continue when not ((v_prop->>'i')::int = any(coalesce(p_accept, '{}')));
    v_data := (v_prop->'data') || coalesce(p_edits->(v_prop->>'i'), '{}'::jsonb);
    begin
      case v_prop->>'table'
        when 'profiles' then
          update public.profiles
             set full_name = coalesce(v_data->>'full_name', full_name),
                 headline = coalesce(v_data->>'headline', headline),
                 city = coalesce(v_data->>'city', city),
                 bio = coalesce(v_data->>'bio', bio)
           where id = auth.uid();
        when 'employment_records' then
          insert into public.employment_records (title, employer_name, start_date, end_date, is_current)
          values (v_data->>'title', v_data->>'employer_name', private.intake_date(v_data->>'start_date'),
                  private.intake_date(v_data->>'end_date'), coalesce((v_data->>'is_current')::boolean, false));
        when 'education_records' then
          insert into public.education_records (institution_name, course, grade, start_date, end_date)
          values (v_data->>'institution_name', v_data->>'course', v_data->>'grade',
                  private.intake_date(v_data->>'start_date'), private.intake_date(v_data->>'end_date'));
        when 'projects' then
          insert into public.projects (title, description) values (v_data->>'title', v_data->>'role');
        when 'life_moments' then
          insert into public.life_moments (title, happened_on)
          values (coalesce(v_data->>'title', ''), private.intake_date(v_data->>'happened_on'));
        when 'job_applications' then
          insert into public.job_applications (company, role)
          values (coalesce(v_data->>'company', ''), coalesce(v_data->>'role', ''));
        else
          raise exception 'unsupported_table';
      end case;
      v_applied := v_applied || jsonb_build_array(v_prop->'i');
    exception when others then
      v_skipped := v_skipped || jsonb_build_array(jsonb_build_object('i', v_prop->'i', 'error', sqlerrm));
    end;
  end loop;
  update public.ai_intakes set status = 'applied', applied = v_applied where id = p_intake;
  return jsonb_build_object('applied', v_applied, 'skipped', v_skipped,
                            'completeness', (public.my_completeness()->>'completeness')::int);
end $$;

-- Drops one of the caller's pending intakes; nothing is written.
create or replace function public.discard_intake(p_intake uuid)
returns void language sql set search_path = public as $$
  update public.ai_intakes set status = 'discarded'
   where id = p_intake and owner_id = auth.uid() and status = 'pending'
$$;
